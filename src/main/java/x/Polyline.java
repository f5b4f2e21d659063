/*
 * Contract for a drawn line whose points, whole options, stroke width and colors can each be
 * replaced, with every method declaring MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * 多段线类用于在地图上画一条线。
 */
public interface Polyline extends BaseDelegate {

    /**
     * 设置新的点
     */
    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    /**
     * 设置新的 Options
     */
    void setOptions(PolylineOptions options) throws MapNotExistApiException;

    /**
     * 设置宽度
     */
    void setStrokeWidth(int strokeWidth) throws MapNotExistApiException;

    /**
     * Stroke color and color are set through separate methods.
     */
    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;
}
