/*
 * Declares the map-side navigation contract on top of NaviBase: binding a DidiMap or MapView,
 * drawing and selecting routes, moving the car marker, feeding location updates and controlling
 * navigation and simulation. Many signatures match NaviController's exactly, so one class
 * implementing both interfaces satisfies each such pair with a single method. Routes arrive as
 * Route objects through setRoutes and selectRoute, or are built from this package's RouteInfo by
 * createRoute.
 */
package f7;

import navibase.NaviBase;
import navibase.NaviObserver;
import navicore.LocationInfo;
import navicore.NaviCallback;
import navicore.NaviMapListener;
import navicore.Route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfiftyonemmuyqve_2;
import com.didi.map.outer.model.hundredfiftyoneshuanmep_2;

import java.util.List;

/**
 * 地图控制器接口，用于地图相关操作
 */
public interface NaviMapController extends NaviBase {

    public float calcDistance(List<LatLng> points, List<hundredfiftyonemmuyqve_2> bounds);

    /**
     * setIsOffline and setSwitchOffline take the same boolean isOffline parameter, so callers must
     * pick the right one by name.
     */
    public void setIsOffline(boolean isOffline);

    public void setSwitchOffline(boolean isOffline);

    public void releaseCarMarker();

    public void setCarMarkerBitmap(com.didi.map.outer.model.hundredfiftyonekpplezxma_2 icon);

    public void set3D(boolean enable);

    public void arriveDestination();

    /**
     * Takes a list of ids, while setRouteId below takes one String and getRouteId returns a long.
     */
    public void setRouteIds(List<String> routeIds);

    /**
     * Argument order here is point, angle, index, whereas updateLocation below is point, index,
     * accuracy, angle; keep each call matched to its own order.
     */
    public void updateCarPosition(LatLng point, float angle, int index);

    /**
     * Returns DoublePoint values instead of the LatLng used by every other method here.
     */
    public List<DoublePoint> getRoutePoints();

    public boolean isMapReady();

    public void updateLocation(LatLng point, int index, int accuracy, float angle);

    public hundredfiftyoneshuanmep_2 getCarMarker();

    public LatLng getCarPosition();

    public int getNaviBarHight();

    public void reroute();

    public void stopRefresh();

    public void setGuideEnabled(boolean b);

    public void setRouteId(String routeId);

    public void setNaviTag(String naviTag);

    public long getRouteId();

    public void setSpeakEnabled(boolean b);

    public boolean isRouteLoaded();

    public void pauseNavi();

    public void setNaviMode(int mode);

    public void setPassPoints(List<LatLng> passPoints);

    public void setNaviMapListener(NaviMapListener listener);

    public void showMessage(String message, int type);

    public void setMapListener(DidiMap.hundredfiftyonezrrypn_2 listener);

    public boolean isCalculating();

    public void setCarIcon(com.didi.map.outer.model.hundredfiftyonekpplezxma_2 carIco);

    public void setEndPoints(List<LatLng> endPoints);

    public void setCarVisible(boolean b);

    public void clearRoute();

    public void setDidiMap(DidiMap map, boolean force);

    public boolean isPointOnRoute(LatLng point);

    public void setRouteStyle(int index);

    public void setAutoRefresh(boolean autoRefresh);

    public float calcPointsDistance(List<LatLng> points);

    public void setRoutes(Route current, List<Route> routes);

    public void selectRoute(Route r, boolean remove);

    public void setNaviObserver(NaviObserver observer);

    public boolean isOnRoute();

    public void setNavCallback(NaviCallback navCallback);

    /**
     * Compares against a String id, unlike the long that getRouteId returns.
     */
    public boolean isCurrentRoute(String routeId);

    public void setViewPadding(int paddingLeft, int paddingTop);

    /**
     * Same signature as setDidiMap above; only the name tells them apart.
     */
    public void bindDidiMap(DidiMap map, boolean force);

    public boolean isRerouting();

    public void updateLocationInfo(LocationInfo info);

    public void initMapView(MapView mapView);

    public void setTrafficEnabled(boolean enabled);

    public void addCarToMap(DidiMap map, LatLng leftcornet, float ratio);

    /**
     * Builds a navicore Route from a RouteInfo, linking this package's plain route data to the
     * Route type used by setRoutes and selectRoute.
     */
    public Route createRoute(RouteInfo routeInfo);

    public void onResume();

    public void removeFromMap();

    public void setMapView(MapView mapView);

    public void setMarkerOvelayVisible(boolean visible);

    public void setNavigationLineMargin(int tp, int bt, int lt, int rt);

    public void setNavigationLineWidth(int width);

    public void setTrafficData(com.didi.navi.outer.json.hundredfiftyonebbtiyhrxz_2 routeJsonInfo);

    public void setTrafficEventData(byte[] data);

    public void setUseDefaultRes(boolean b);

    public void simulateNavi();

    public void startNavi();

    public void stopNavi();

    public void stopSimulateNavi();

    @Deprecated
    public void updateDefaultPosition(LatLng pt, float tangle);

    public void zoomToLeftRoute(List<LatLng> pts, List<hundredfiftyonemmuyqve_2> boundsMargin);

    public void zoomToNaviRoute();
}
