package x;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerIcon;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * 用于在地图上显示一个标志。它能被添加到地图上，并且可以实现修改位置，标志的更新等动作。
 */
public interface Marker extends BaseDelegate {

    /**
     * 设置图标
     */
    void setIcon(MarkerIcon icon) throws MapNotExistApiException;

    /**
     * 设置 marker 锚点模式
     */
    void setAnchorMode(int anchorMode) throws MapNotExistApiException;

    /**
     * 设置 Marker 的 Z 值，在绘制到地图上的时候将以 Z 轴的上下顺序渲染
     *
     * @param z Marker 的 Z 坐标值
     */
    void setDrawOrder(int z) throws MapNotExistApiException;

    /**
     * 设置 Marker 的海拔高度(单位：米)
     *
     * @param altitude 海拔高度(单位：米)
     */
    void setAltitude(double altitude) throws MapNotExistApiException;

    /**
     * Rotation unit and reference direction are left to the implementing map backend.
     */
    void setRotation(float rotation) throws MapNotExistApiException;


    /**
     * Moves the marker to a new geographic position; like other setters it may throw when
     * unsupported.
     */
    void setPosition(LatLng position) throws MapNotExistApiException;
}
