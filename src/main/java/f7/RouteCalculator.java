package f7;

import navicore.LocationInfo;
import navicore.RouteSource;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Computes routes for navigation and keeps the data of the last fetched route.
 */
public interface RouteCalculator {
    /**
     * 获取获得路线时的路线包装数据
     * 
     * @return RouteSource
     */
    public RouteSource getRouteData();

    /**
     * 获取新的路线
     * 
     * @param attachedLoc 纠偏后的数据
     * @param endPoint 目的地
     * @param points 途经点
     * @param driverInfo 司机信息
     * @return com.didi.navi.outer.json.hundredfiftyonekpplezxma_2
     */
    public com.didi.navi.outer.json.hundredfiftyonekpplezxma_2 calcRoute(LocationInfo attachedLoc, LatLng endPoint, List<LatLng> points, DriverInfo driverInfo);

    /**
     * Releases calculator resources; cancelCalc only aborts a calculation in progress.
     */
    public void release();

    public void cancelCalc();
}
