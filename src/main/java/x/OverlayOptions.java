package x;

/**
 * overlay 的配置对象
 */
public abstract class OverlayOptions {
    /**
     * Defaults: drawn at z 0, visible and clickable until changed.
     */
    public int zIndex = 0;
    public boolean visible = true;
    public boolean clickable = true;

    /**
     * 获取绘制顺序
     */
    public int getZIndex() {
        return zIndex;
    }

    /**
     * 设置是否显示 Overlay
     *
     * @param visible Overlay 是否可以显示
     * @return 当前 OverlayOptions 对象实例
     */
    public OverlayOptions setVisible(boolean visible) {
        // Setters return this so calls can be chained; values are stored without validation.
        this.visible = visible;
        return this;
    }

    /**
     * 返回 Overlay 是否可显示
     *
     * @return true 可显示
     */
    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public OverlayOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * 设置 Overlay 绘制顺序
     *
     * @param zIndex Overlay 绘制顺序
     * @return 当前 OverlayOptions 对象实例
     */
    public OverlayOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

}
