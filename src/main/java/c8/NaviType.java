/*
 * Holds integer codes 0 to 3 for navigation types: order, heat, self-driving and other.
 */
package c8;

public class NaviType {

    //导航类型-订单
    public static final int NAVITYPE_ORDER = 0;

    //导航类型-热点
    public static final int NAVITYPE_HEAT = 1;

    //导航类型-是否自驾
    public static final int NAVITYPE_SELFDRING = 2;

    //导航类型-其他
    public static final int NAVITYPE_OTHER = 3;

}
