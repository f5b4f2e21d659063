package j3;

import com.didi.map.outer.model.NaviStyle;

import navapi.RouteOverlay;

import java.util.List;

/**
 * Callback set a map view implements to show the navigation layers; it is asked to show, hide,
 * style and clear them.
 */
public interface NavigationMapListener {
    /**
     * 白天模式
     */
    int DAY = 0;
    /**
     * 黑夜模式
     */
    int NIGHT = 1;

    /**
     * 设置小车车标
     *
     * @param carStyle 小车风格
     */
    void setCarStyle(NaviStyle carStyle);

    /**
     * 设置路况显示
     *
     * @param isVisible 是否显示
     */
    void setTrafficVisible(boolean isVisible);

    /**
     * 指南针是否显示
     *
     * @param isVisible 是否显示
     */
    void setCompassVisible(boolean isVisible);

    /**
     * 设置路线显示
     *
     * @param isVisible 是否显示
     */
    void setRouteVisible(boolean isVisible);

    /**
     * 设置路线显示Style
     *
     * @param mapStyle Style
     */
    void setRouteStyle(NaviStyle mapStyle);

    /**
     * 设置车道显示
     *
     * @param isVisible 是否显示
     */
    void setLaneVisible(boolean isVisible);

    /**
     * 清除路线
     *
     * */
    void clearRoutes();

    /**
     * 批量添加路线
     *
     * @param routes 路线列表
     */
    void setRouteOverlays(List<RouteOverlay> routes);

    /**
     * 重置帧动画
     */
    void resetView();

    /**
     * 添加路线
     *
     * @param route 路线
     */
    void addRouteOverlay(RouteOverlay route);

    /**
     * 销毁化
     */
    void onDestroy();
}
