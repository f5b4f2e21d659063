/*
 * Contract for map UI controls covering the scale bar, logo, compass, zoom controls and gestures.
 * Most methods declare MapNotExistApiException. The four scale-view edge setters,
 * setScaleAndLogoMode, isZoomGesturesEnabled, setZoomControlsParams and setLogoMarginLeft declare
 * none.
 */
package x;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettings {

    /**
     * 设置是否显示比例尺
     *
     * @param visible 地图比例尺是否可见
     */
    void setScaleViewVisible(boolean visible) throws MapNotExistApiException;

    /**
     * 设置比例尺距左边/右边/顶部/底部的距离
     */
    void setAllPadding(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException;

    /**
     * 设置比例尺距右边的距离
     */
    void setScaleViewRight(int px);

    /**
     * 设置比例尺距顶部的距离
     */
    void setScaleViewTop(int px);

    /**
     * 设置比例尺距底部的距离
     */
    void setScaleViewBottom(int px);

    /**
     * 设置比例尺距左边的距离
     */
    void setScaleViewLeft(int px);

    /**
     * 设置地图 logo 和比例尺的显示模式
     */
    void setScaleAndLogoMode(int mode);

    /**
     * Has the same parameter list as setAllPadding, which sets all four scale-bar distances plus a
     * gravity.
     */
    void setPaddingRect(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException;

    /**
     * 设置罗盘是否可用
     *
     * @param enabled 罗盘是否可用
     */
    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * 获取罗盘是否可用
     */
    boolean isCompassEnabled() throws MapNotExistApiException;


    /**
     * 设置比例尺
     */
    void setScaleControlsEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * 设置地图logo的显示位置
     */
    void setLogoGravity(int gravity) throws MapNotExistApiException;

    /**
     * Takes two integer padding values.
     */
    void setLogoPadding(int i, int i1) throws MapNotExistApiException;

    void setLogoVisible(boolean visible) throws MapNotExistApiException;


    /**
     * 设置 ZoomControl 控件是否可以显示
     */
    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException ;

    /**
     * 设置是否开启手势旋转
     */
    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Reads the flag set by setRotateGesturesEnabled.
     */
    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    /**
     * 设置是否开启双击手势缩放
     */
    void setDoubleTapEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets one flag for gestures as a group, alongside the per-gesture setters.
     */
    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    /**
     * 设置地图是否可以拖动
     */
    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean arg) throws MapNotExistApiException;
    /**
     * Unlike its setter setZoomGesturesEnabled, declares no exception.
     */
    boolean isZoomGesturesEnabled();
    void setIndoorSwitchEnabled(boolean arg) throws MapNotExistApiException;

    boolean isScaleControlsEnabled() throws MapNotExistApiException;

    /**
     * 设置 ZoomControl 控件的布局参数
     */
    void setZoomControlsParams(RelativeLayout.LayoutParams zoomControlsLayoutParams);

    /**
     * Only a getter is declared for tilt gestures.
     */
    boolean isTiltGesturesEnabled() throws MapNotExistApiException;

    /**
     * Declares no exception, unlike setLogoMarginBottom.
     */
    void setLogoMarginLeft(int i);

    /**
     * Sets the bottom logo margin and, unlike setLogoMarginLeft, may throw.
     */
    void setLogoMarginBottom(int i) throws MapNotExistApiException;
}
