/*
 * Holds the current route-guidance mode as an int, 1 for manual and 0 for automatic per the class
 * constants; the constructor and setMode accept any int without checking it.
 */
package h0;

/**
 * 地图路引模式
 */
public class PassNaviMode {
    /**
     * 地图模式 - 手动路引
     */
    public static int MODE_MANUAL_PASS_NAVI = 1;
    /**
     * 地图模式 - 自动路引
     */
    public static int MODE_AUTO_PASS_NAVI = 0;
    /**
     * 地图模式
     */
    public int mode;

    public PassNaviMode(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * 设置导航显示模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 获取当前导航显示模式
     */
    public int getMode() {
        return mode;
    }
}
