/*
 * Holds the shared inputs of a route request: start and end points, city, a feature value, and,
 * for each end, an integer recording where that point came from, taken from the POI_SOURCE
 * constants.
 */
package navi;

public abstract class BaseRouteParam implements naviparam.RouteParam {
    public static final int POI_SOURCE_UNKOWN = 0;// 没有获取来源的地址
    public static final int POI_SOURCE_MYLOCATION = 1;// 我的位置
    public static final int POI_SOURCE_HOLDMARK = 2;// 大头针图标
    public static final int POI_SOURCE_ANNOTATION = 3;// 地图标注文案
    public static final int POI_SOURCE_SEARCH = 4;// 搜索来的地址
    public static final int POI_SOURCE_FAVORITE = 5;// 收藏地址
    public static final int POI_SOURCE_POINT_ON_MAP = 6;//地图上的点

    public naviroute.NavPoint from;
    public naviroute.NavPoint to;
    public String city;
    public int feature;
    public int fromSourceType;//起点来源
    public int toSourceType;//终点来源
}
