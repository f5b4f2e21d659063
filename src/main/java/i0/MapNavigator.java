/*
 * Implements Navigator with plain geometry: setStartDestinationPosition supplies the endpoints,
 * startSctxNavi turns them into one straight route, and onLocationChanged stores each location and
 * tests it against the destination. All state sits in public mutable fields shared by these
 * methods, and started, paused and arrived together gate the arrival test. Callbacks fire
 * synchronously on the caller's thread.
 */
package i0;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdateFactory;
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
import java.util.Arrays;
import java.util.List;

/**
 * Plain navigator on the common map, no guidance engine: the route is the straight leg from the
 * start to the destination; the car is where the last fix was; arrival is a fix within
 * ARRIVE_METERS of the destination (told once to the navi callback); the camera centres on the
 * zoom points.
 */
public class MapNavigator implements Navigator {

    /**
     * Threshold in meters; a location exactly 50 m away already counts as arrived.
     */
    public static final double ARRIVE_METERS = 50;

    /**
     * The map may be null, in which case zoomToNaviRoute and setNavigationLineMargin do nothing.
     */
    public final Map map;
    public NaviPoint start;
    public LatLng destination;
    /**
     * The most recent location from onLocationChanged, kept even while paused or stopped.
     */
    public NaviPoint location;
    public boolean started;
    public boolean paused;
    /**
     * Set once per destination by onLocationChanged and cleared only by
     * setStartDestinationPosition or modifyDestination, so arrival is reported once per
     * destination.
     */
    public boolean arrived;
    public String orderId;
    public int retryCount;
    public boolean markerOverlayVisible = true;
    public BitmapDescriptor carBitmap;
    public BitmapDescriptor locationBitmap;
    public hundredfiftyonejanmxap_2 carMarker;
    public List<LatLng> zoomPoints;
    public DriverProperty driverProperty;
    public SearchRouteCallback searchRouteCallback;
    public OffRouteCallback offRouteCallback;
    public NaviCallback naviCallback;
    public LatestLocationListener latestLocationListener;
    public NavLogger logger;
    public String clientVersion;
    public boolean active;

    public MapNavigator(Map map) {
        this.map = map;
    }

    private void log(String msg) {
        if (logger != null) {
            logger.log("MapNavigator", msg);
        }
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> zoomPoints, List<RouteData> routes) {
        zoomToNaviRoute(zoomPoints);
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> zoomPoints) {
        if (map == null || zoomPoints == null || zoomPoints.isEmpty()) {
            return;
        }
        // Centres on the arithmetic mean of the points; for example, (30,120) and (32,122) give
        // (31,121).
        double lat = 0, lng = 0;
        for (LatLng p : zoomPoints) {
            lat += p.latitude;
            lng += p.longitude;
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat / zoomPoints.size(), lng / zoomPoints.size())));
    }

    @Override
    public boolean checkNaviRequriedOptions() {
        return start != null && destination != null;
    }

    @Override
    public ArrayList<NaviRouteElement> startSctxNavi(NaviOptions options) {
        // Without both endpoints it returns null and leaves started unchanged.
        if (!checkNaviRequriedOptions()) {
            return null;
        }
        started = true;
        ArrayList<NaviRouteElement> routes = new ArrayList<>();
        LatLng from = new LatLng(start.latitude, start.longitude);
        // One two-point route whose length is rounded to whole meters; for example, endpoints
        // 0.01° of latitude apart give 1112 m.
        routes.add(new NaviRouteElement(Arrays.asList(from, destination), (int) Math.round(meters(from, destination))));
        if (searchRouteCallback != null) {
            // The callback runs synchronously, before the list is returned to the caller.
            searchRouteCallback.onRouteFound(routes);
        }
        log("sctx started, route " + routes.get(0).distance + " m");
        return routes;
    }

    @Override
    public void setSearchRouteCallbck(SearchRouteCallback callback) {
        searchRouteCallback = callback;
    }

    @Override
    public void setStartDestinationPosition(NaviPoint startPoint, LatLng endPoint) {
        start = startPoint;
        destination = endPoint;
        // The flag is cleared so the new destination can be arrived at again; started and paused
        // are left as they are.
        arrived = false;
    }

    @Override
    public void modifyDestination(NaviPoint newStartPoint, LatLng newEndPoint) {
        setStartDestinationPosition(newStartPoint, newEndPoint);
    }

    @Override
    public void setDriverConfig(boolean useAutoRouteChange, DriverNavType driverSource) {
    }

    @Override
    public void stop() {
        // Only clears started; paused and arrived stay, and onLocationChanged keeps storing
        // locations but skips the arrival test.
        started = false;
    }

    @Override
    public void pause4Navigation(NaviOptions options) {
        // Locations are still stored while paused; only the arrival test stops, until
        // resumeAfterNavigation or start clears the flag.
        paused = true;
    }

    @Override
    public void destroy() {
        // Clears the marker and the search, off-route and navi callbacks; the location listener,
        // the logger and the endpoints remain.
        stop();
        carMarker = null;
        naviCallback = null;
        searchRouteCallback = null;
        offRouteCallback = null;
    }

    @Override
    public boolean isArriveDest() {
        return arrived;
    }

    @Override
    public LatLng getCarPosition() {
        NaviPoint p = location;
        // The stored location wins; the listener is asked only while no location has arrived yet.
        if (p == null && latestLocationListener != null) {
            p = latestLocationListener.getLatestLocation();
        }
        return p == null ? null : new LatLng(p.latitude, p.longitude);
    }

    @Override
    public LatLng getReportCarPosition() {
        return getCarPosition();
    }

    @Override
    public void setDriverProperty(DriverProperty property) {
        driverProperty = property;
    }

    /** Seconds to the destination at the last fix's speed; 0 without a fix, speed or destination. */
    @Override
    public int getRemainTime() {
        LatLng car = getCarPosition();
        // Speed comes only from a stored location, so a position from the listener alone still
        // gives 0, and so does a zero or negative speed.
        if (car == null || destination == null || location == null || location.speed <= 0) {
            return 0;
        }
        // For example, 1000 m left at 10 m/s gives 100 s.
        return (int) Math.round(meters(car, destination) / location.speed);
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        carBitmap = bitmapDescriptor;
    }

    @Override
    public void setClientVersion(String version) {
        clientVersion = version;
    }

    @Override
    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        locationBitmap = bitmapDescriptor;
    }

    @Override
    public hundredfiftyonejanmxap_2 getCarMarker() {
        return carMarker;
    }

    @Override
    public void setZoomPoints(List<LatLng> zoomPoints) {
        this.zoomPoints = zoomPoints;
    }

    @Override
    public void setZoomPointsElements(List<LatLng> zoomPoints, List<RouteData> routes) {
        this.zoomPoints = zoomPoints;
    }

    @Override
    public void setSearchOffRouteCallback(OffRouteCallback callback) {
        offRouteCallback = callback;
    }

    @Override
    public void start(String orderId, int role, int isMultiOrder) {
        // Restarts for this order: paused is cleared and a fresh carMarker replaces any old one,
        // while arrived and the endpoints are kept.
        this.orderId = orderId;
        started = true;
        paused = false;
        carMarker = new hundredfiftyonejanmxap_2();
        log("start order " + orderId);
    }

    @Override
    public void setRetryCount(int count) {
        retryCount = count;
    }

    @Override
    public void setMarkerOvelayVisible(boolean visible) {
        markerOverlayVisible = visible;
    }

    @Override
    public void setNaviCallback(NaviCallback callback) {
        naviCallback = callback;
    }

    @Override
    public void setGetLatestLocationListener(LatestLocationListener listener) {
        latestLocationListener = listener;
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (map != null) {
            map.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public boolean isSctxStarted() {
        return started;
    }

    @Override
    public void onLocationChanged(NaviPoint fix, int gpsStatus, String cityId) {
        // Stored before any check, so getCarPosition and getRemainTime see every location, even
        // when navigation is stopped, paused or finished.
        location = fix;
        // Arrival is tested only while started and not paused, with a location and a destination
        // present, and before arrival has been reported.
        if (!started || paused || fix == null || destination == null || arrived) {
            return;
        }
        if (meters(new LatLng(fix.latitude, fix.longitude), destination) <= ARRIVE_METERS) {
            // The flag is set before notifying, so a callback that passes in another location
            // cannot report arrival twice.
            arrived = true;
            if (naviCallback != null) {
                naviCallback.onArriveDestination();
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String cityId) {
        log("status " + name + "=" + status);
    }

    @Override
    public boolean IsMandatoryLocalNav() {
        return false;
    }

    @Override
    public void setNavLogger(NavLogger logger) {
        this.logger = logger;
    }

    @Override
    public void resumeAfterNavigation(NaviOptions options) {
        paused = false;
    }

    @Override
    public void setTrafficIconPosition(int index, String isTraffic, LatLng friendLoc) {
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        log("active " + active);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371000 m, the Earth's mean radius;
     * inputs are in degrees and the result is in meters.
     */
    static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        // h is the squared half-chord; atan2 of its root against the root of 1 - h gives half the
        // central angle.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
