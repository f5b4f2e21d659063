// Stand-in for the common map SDK's map: a plain renderer that keeps its markers, camera, padding and switches as state.
package com.didi.common.map;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class Map {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        enum Position {
            INFO_WINDOW, TOP, BOTTOM, LEFT, RIGHT
        }
    }

    public interface OnInfoWindowClickListener {
    }

    public interface OnInfoWindowLongClickListener {
    }

    public interface OnMarkerInfoListener {
    }

    /** Told the vendor the map runs on. */
    public interface hundredfiftyoneshuanmep_2 {
        void hundredfiftyoneiddcgrvo(MapVendor mapVendor);
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<hundredfiftyoneshuanmep_2> vendorListeners = new ArrayList<>();
    private MapVendor vendor;

    /** The vendor the host last reported, null before. */
    public MapVendor getMapVendor() {
        return vendor;
    }
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 15f);
    private final Rect padding = new Rect();
    private Rect[] excludeRects = new Rect[0];
    private boolean trafficEnabled;
    private boolean indoorEnabled;

    public Map(Context context) {
        this.view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    public Marker addMarker(String tag, MarkerOptions options) {
        Marker marker = new Marker(this, tag, options);
        markers.add(marker);
        return marker;
    }

    public void remove(Marker marker) {
        markers.remove(marker);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        cameraPosition = new CameraPosition(target, zoom);
    }

    /** The renderer draws no frames: the camera is at its end at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setExcludeRects(Rect[] rects) {
        this.excludeRects = rects;
    }

    public Rect[] getExcludeRects() {
        return excludeRects;
    }

    public Rect getPadding() {
        return new Rect(padding);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        this.indoorEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    /** Adds a vendor listener; it is told the vendor each time the map reports it. */
    public void hundredfiftyonevlrhrzhvt(hundredfiftyoneshuanmep_2 listener) {
        vendorListeners.add(listener);
    }

    /** The host reports the vendor the map runs on. */
    public void reportVendor(MapVendor vendor) {
        this.vendor = vendor;
        for (hundredfiftyoneshuanmep_2 listener : new ArrayList<>(vendorListeners)) {
            listener.hundredfiftyoneiddcgrvo(vendor);
        }
    }
}
