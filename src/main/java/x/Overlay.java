package x;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Overlay 是一个图层对象，它在地图上绘制图形和文字。
 */
public interface Overlay {

    /**
     * 获取 Overlay 的 id
     */
    String getId();

    /**
     * 设置 overlay 的 Options 配置
     */
    void setOptions(OverlayOptions options);

    /**
     * 获取 overlay 的配置对象
     *
     * @return overlay 的配置对象
     */
    OverlayOptions getOptions();

    /**
     * 获取 Overlay 是否处于可见状态
     *
     * @return true 表示可见，false 表示不可见
     */
    boolean isVisible();

    /**
     * 设置 Overlay 的显隐，设置为 false
     * 时表示隐藏该标注物，设置为 true 时表示显示
     *
     * @param visible 标注物是否可以显示
     */
    void setVisible(boolean visible);

    /**
     * Unlike visibility, the interface exposes no setter for clickability.
     */
    boolean isClickable();

    Object getTag();

    /**
     * 获取绘制顺序
     */
    int getZIndex();

    /**
     * Higher values are understood to draw above lower ones, matching OverlayOptions.zIndex.
     */
    void setZIndex(int zIndex);

    /**
     * Returns the geographic points that define this overlay's shape.
     */
    List<LatLng> getPoints();
}
