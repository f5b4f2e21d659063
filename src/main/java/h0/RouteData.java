package h0;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * 路线信息接口，用于路线展示时外部路线数据的注入。
 */
public interface RouteData {

    /**
     * 获取路线id
     *
     * @return 路线id
     */
    public String getRouteId();

    /**
     * 路线途经点
     *
     * @return 途经点列表
     */
    public List<WayPoint> getWayPoints();

    /**
     * 路线起点
     *
     * @return 路线起点
     */
    public LatLng getStartPoint();

    /**
     * 路线终点
     *
     * @return 路线终点
     */
    public LatLng getEndPoint();

    /**
     * 路径名
     *
     * @return 路径名
     */
    public String getRouteName();

    /**
     * 路径描述
     *
     * @return 描述
     */
    public String getRouteDescription();

    /**
     * 线段序号
     *
     * @return 线段序号
     */
    public List<Integer> getSegmentIndexes();

    /**
     * 简单点串
     *
     * @return 简单点串
     */
    public List<LatLng> getRoutePoints();

    /**
     * 获取路线节点信息
     *
     * @param index 序号
     */
    public int getRoutePointType(int index);

    /**
     * 详细点串
     *
     * @return 详细点串
     */
    public List<LatLng> getDetailPoints();

    /**
     * 路线事件
     *
     * @return 路线事件
     */
    public com.didi.common.map.model.RouteInfo.RouteEvent[] getRouteEvents();

    /**
     * 用时
     */
    public int getTime();

    /**
     * 长度
     *
     * @return 长度
     */
    public int getRouteLength();

    /**
     * 是否收费路段
     *
     * @return 是否收费路段
     */
    public boolean isTollRoute();

    /**
     * 是否高速
     */
    public boolean isHighwayRoute();

    /**
     * 路线名
     */
    public List<String> getRoadNames();
}
