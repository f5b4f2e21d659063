/*
 * Contract for driving one order's navigation on a map. Endpoints and callbacks are set first,
 * startSctxNavi or start begins the navigation, onLocationChanged and onStatusUpdate feed events
 * in, and getters report car position, remaining time and arrival. MapNavigator implements it with
 * straight-line geometry.
 */
package i0;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredfiftyonejanmxap_2;
import com.didi.common.navigation.data.DriverNavType;

import e0.NavLogger;
import f0.LatestLocationListener;
import f0.NaviCallback;
import f0.OffRouteCallback;
import f0.SearchRouteCallback;
import h0.DriverProperty;
import h0.NaviPoint;
import h0.NaviRouteElement;
import h0.RouteData;
import navimodel.NaviOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's navigator on a map: route to the destination, car position and navigation state.
 */
public interface Navigator {
    void zoomToNaviRoute(List<LatLng> zoomPoints, List<RouteData> routes);

    void zoomToNaviRoute(List<LatLng> zoomPoints);

    /**
     * True when enough is set to start; MapNavigator requires both endpoints.
     */
    boolean checkNaviRequriedOptions();

    /**
     * MapNavigator returns null when checkNaviRequriedOptions fails, and otherwise returns the
     * routes it also passes to the search callback.
     */
    ArrayList<NaviRouteElement> startSctxNavi(NaviOptions options);

    void setSearchRouteCallbck(SearchRouteCallback callback);

    /**
     * MapNavigator also clears its arrival flag here, so each new destination can report arrival
     * once.
     */
    void setStartDestinationPosition(NaviPoint startPoint, LatLng endPoint);

    void modifyDestination(NaviPoint newStartPoint, LatLng newEndPoint);

    void setDriverConfig(boolean useAutoRouteChange, DriverNavType driverSource);

    void stop();

    void pause4Navigation(NaviOptions options);

    /**
     * MapNavigator stops here and drops its marker and three callbacks.
     */
    void destroy();

    boolean isArriveDest();

    LatLng getCarPosition();

    LatLng getReportCarPosition();

    void setDriverProperty(DriverProperty property);

    /**
     * Seconds to the destination; MapNavigator answers 0 when it cannot estimate them.
     */
    int getRemainTime();

    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    void setClientVersion(String version);

    void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    hundredfiftyonejanmxap_2 getCarMarker();

    void setZoomPoints(List<LatLng> zoomPoints);

    void setZoomPointsElements(List<LatLng> zoomPoints, List<RouteData> routes);

    void setSearchOffRouteCallback(OffRouteCallback callback);

    void start(String orderId, int role, int isMultiOrder);

    void setRetryCount(int count);

    void setMarkerOvelayVisible(boolean visible);

    void setNaviCallback(NaviCallback callback);

    void setGetLatestLocationListener(LatestLocationListener listener);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    boolean isSctxStarted();

    /**
     * Feeds each location in; MapNavigator stores it and may fire onArriveDestination on the navi
     * callback.
     */
    void onLocationChanged(NaviPoint location, int gpsStatus, String cityId);

    void onStatusUpdate(String name, int status, String cityId);

    boolean IsMandatoryLocalNav();

    void setNavLogger(NavLogger logger);

    void resumeAfterNavigation(NaviOptions options);

    void setTrafficIconPosition(int index, String isTraffic, LatLng friendLoc);

    /** Marks the navigator as the one the current order page drives. */
    void setActive(boolean active);

    boolean isActive();
}
