/*
 * Interface joining map-level settings, marker properties and info-window handling in one delegate
 * built on BaseDelegate. Every method except setOverlayIcon declares the checked
 * MapNotExistApiException, so callers must catch or propagate it. Listener and adapter setters
 * that take a MapMarker attach to that marker, and the matching getters take the same marker to
 * read the listener back.
 */
package x;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapClickListener;
import com.didi.common.map.model.MapListener;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.OverlayInfo;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * map 相关的接口
 */
public interface MapViewDelegate extends BaseDelegate {

    /**
     * 设置描述信息
     *
     * @param snippet marker 的描述
     */
    void setSnippet(String snippet) throws MapNotExistApiException;

    /**
     * Takes a Map.InfoWindowAdapter.Position to pick which info window view is returned.
     */
    InfoWindow getInfoWindowView(Map.InfoWindowAdapter.Position pos) throws MapNotExistApiException;

    /**
     * 切换地图
     */
    void setMapType(int mapIndex) throws MapNotExistApiException;
    /**
     * Binds the click listener to the given marker rather than to the whole map.
     */
    void setOnMarkerClickListener(Map.OnMarkerClickListener markerClickListener, MapMarker marker) throws MapNotExistApiException;

    /**
     * Anchor is given as a PointF, while setPivot takes two pixel floats.
     */
    void setAnchor(PointF point) throws MapNotExistApiException;


    boolean isMyLocationEnabled()throws MapNotExistApiException;
    boolean isBuildingsEnabled() throws MapNotExistApiException;


    /**
     * Returns the points as a list of LatLng.
     */
    List<LatLng> getLatLngs() throws MapNotExistApiException;


    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Takes maplistener.CameraChangeListener, a different type from the Map.* listener types used
     * elsewhere.
     */
    void setOnCameraChangeListener(maplistener.CameraChangeListener cameraChangeListener) throws MapNotExistApiException;

    //地图功能
    void clear()throws MapNotExistApiException;
    /**
     * The adapter is scoped to the given marker.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, MapMarker marker) throws MapNotExistApiException;

    /**
     * getPaddingRect and getViewport both return a Rect.
     */
    Rect getPaddingRect() throws MapNotExistApiException;

    /**
     * Pairs with getOnInfoWindowClickListener, which reads the listener back by marker.
     */
    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener infoWindowClick, MapMarker maker) throws MapNotExistApiException;

    Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MapMarker marker) throws MapNotExistApiException;

    void setOnMarkerInfoListener(Map.OnMarkerInfoListener markerInfoListener, MapMarker marker) throws MapNotExistApiException;
    /**
     * Width and height are in pixels.
     */
    void setPivot(float widthPx, float heightPx) throws MapNotExistApiException;

    boolean isRotateEnabled() throws MapNotExistApiException;
    /**
     * Returns the value set through setInfoWindowOffset.
     */
    PointF getInfoWindowOffset() throws MapNotExistApiException;

    /**
     * 地图渲染完成回调
     */
    void setOnMapLoadedListener(MapListener listener) throws MapNotExistApiException;

    /**
     * Read-only counterpart to the padding accessors, returned as a Rect.
     */
    Rect getViewport() throws MapNotExistApiException;
    void setScrollEnabled(boolean enable) throws MapNotExistApiException;

    void setZoomEnabled(boolean enabled) throws MapNotExistApiException;
    /**
     * Takes separate x and y floats.
     */
    void setTranslation(float x, float y) throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;
    void setRotateEnabled(boolean enabled) throws MapNotExistApiException;

    void setOnMapClickListener(MapClickListener mapClickListener) throws MapNotExistApiException;
    /**
     * Center is given as a LatLng.
     */
    void setCenter(LatLng latLng) throws MapNotExistApiException;

    /**
     * Takes an Animation object rather than individual properties.
     */
    void animate(Animation animation) throws MapNotExistApiException;

    /**
     * The long-click listener is scoped to the marker, like the click listener.
     */
    void setOnInfoWindowLongClickListener(Map.OnInfoWindowLongClickListener infoWindowLongClick, MapMarker marker) throws MapNotExistApiException;

    boolean isTrafficEnabled() throws MapNotExistApiException;
    /**
     * Reads back the listener set by setOnMarkerClickListener for the same marker.
     */
    Map.OnMarkerClickListener getOnMarkerClickListener(MapMarker marker) throws MapNotExistApiException;

    /**
     * 设置Overlay图标
     *
     * @param overlay Overlay
     * @param icon    Icon
     */
    void setOverlayIcon(OverlayInfo overlay, BitmapDescriptor icon);

    /**
     * 设置是否使用定位小蓝点
     */
    void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * 设置定位小标识 icon
     */
    void setMyLocationIcon(Context ctx, BitmapDescriptor bitmapDescriptor) throws MapNotExistApiException;

    /**
     * Unlike getInfoWindowView, takes no position argument.
     */
    InfoWindow getInfoWindow() throws MapNotExistApiException;

    /**
     * 设置是否显示 InfoWindow
     */
    void setInfoWindowEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Takes a float alpha.
     */
    void setAlpha(float alpha) throws MapNotExistApiException;
    void setTitle(String title) throws MapNotExistApiException;
    /**
     * Takes a marker id string, not a MapMarker.
     */
    void setTouchableContent(String markerId) throws MapNotExistApiException;
    /**
     * Sets only left and top padding.
     */
    void setPadding(int left, int top) throws MapNotExistApiException;
    /**
     * Max zoom is an int, while setZoomLevel takes a float.
     */
    void setMaxZoomLevel(int maxZoomLevel) throws MapNotExistApiException;

    /**
     * 设置窗口 Offset
     */
    void setInfoWindowOffset(PointF point) throws MapNotExistApiException;
    /**
     * Takes a float, so fractional levels can be passed.
     */
    void setZoomLevel(float level) throws MapNotExistApiException;
}
