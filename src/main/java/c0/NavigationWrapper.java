/*
 * Wraps one navigator, built by c0.NavigatorFactory from a context and a map, and forwards each
 * call to it unchanged. Every forwarding method checks the navigator field for null first; when it
 * is null the call does nothing, or returns false, null or 0 depending on its return type. The
 * constructor builds the navigator once and, when a map is given, registers a map callback that
 * builds a new one through the static initNavigator and replaces the field. Only the methods
 * marked synchronized are serialized against each other on the wrapper instance; the rest,
 * including createNavigator and destroy, take no lock.
 */
package c0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredfiftyonejanmxap_2;
import com.didi.common.navigation.data.DriverNavType;

import e0.NavLogger;

import f0.OffRouteCallback;
import f0.LatestLocationListener;
import f0.NaviCallback;

import java.util.ArrayList;
import java.util.List;

import h0.RouteData;

import navimodel.NaviOptions;

public class NavigationWrapper {

    /**
     * Holds the current navigator; null when the factory threw, and replaced each time
     * createNavigator runs again from the map callback.
     */
    public i0.Navigator navigator;

    /**
     * Builds the navigator right away, so the wrapper is usable even if the map callback never
     * fires; with a null map no callback is registered and the first navigator is the only one.
     */
    public NavigationWrapper(final Context applicationContext, Map map) {
        createNavigator(applicationContext, map);
        if (map != null) {
            // The callback ignores the MapVendor it receives and rebuilds with the same context
            // and map captured at construction, so each call swaps in a fresh navigator.
            map.hundredfiftyonevlrhrzhvt(new Map.hundredfiftyoneshuanmep_2() {
                @Override
                public void hundredfiftyoneiddcgrvo(MapVendor mapVendor) {
                    NavigationWrapper.initNavigator(NavigationWrapper.this, applicationContext, map);
                }
            });
        }
    }

    /**
     * Any Exception from the factory is caught here, so the constructor and the map callback never
     * throw because of navigator creation.
     */
    public final void createNavigator(Context context, Map map) {
        try {
            this.navigator = c0.NavigatorFactory.initNavigator(context, map);
        } catch (Exception e) {
            // Without a navigator every call below does nothing.
            this.navigator = null;
        }
    }

    public void zoomToNaviRoute(List<LatLng> zoomPoints, List<RouteData> routes) {
        if (this.navigator != null) {
            this.navigator.zoomToNaviRoute(zoomPoints, routes);
        }
    }

    public void zoomToNaviRoute(List<LatLng> zoomPoints) {
        if (this.navigator != null) {
            this.navigator.zoomToNaviRoute(zoomPoints);
        }
    }

    /**
     * Reports false when no navigator exists, the same answer as a navigator that rejects its
     * options.
     */
    public synchronized boolean checkNaviRequriedOptions() {
        if (this.navigator != null) {
            return this.navigator.checkNaviRequriedOptions();
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when there is no navigator, so callers must
     * null-check the result.
     */
    public synchronized ArrayList<h0.NaviRouteElement> startSctxNavi(NaviOptions driverNaviOptions) {
        if (this.navigator != null) {
            return this.navigator.startSctxNavi(driverNaviOptions);
        }
        return null;
    }

    public void setSearchRouteCallback(f0.SearchRouteCallback searchRouteCallback) {
        if (this.navigator != null) {
            // Forwards to the navigator's setSearchRouteCallbck, spelled as it stands there.
            this.navigator.setSearchRouteCallbck(searchRouteCallback);
        }
    }

    public synchronized void setStartDestinationPosition(h0.NaviPoint startPoint, LatLng endPoint) {
        if (this.navigator != null) {
            this.navigator.setStartDestinationPosition(startPoint, endPoint);
        }
    }

    public synchronized void modifyDestination(h0.NaviPoint newStartPoint, LatLng newEndPoint) {
        if (this.navigator != null) {
            this.navigator.modifyDestination(newStartPoint, newEndPoint);
        }
    }

    public void setDriverConfig(boolean useAutoRouteChange, DriverNavType driverSource) {
        if (this.navigator != null) {
            this.navigator.setDriverConfig(useAutoRouteChange, driverSource);
        }
    }

    /**
     * Only stops the navigator; the field keeps its reference, so a later startNavi reaches the
     * same instance.
     */
    public synchronized void stop() {
        if (this.navigator != null) {
            this.navigator.stop();
        }
    }

    public synchronized void pause4Navigation(NaviOptions options) {
        if (this.navigator != null) {
            this.navigator.pause4Navigation(options);
        }
    }

    /**
     * Not synchronized, and the field is not cleared afterwards, so later calls still forward to
     * the destroyed navigator.
     */
    public void destroy() {
        if (this.navigator != null) {
            this.navigator.destroy();
        }
    }

    public synchronized boolean isArriveDest() {
        if (this.navigator != null) {
            return this.navigator.isArriveDest();
        }
        return false;
    }

    public LatLng getCarPosition() {
        if (this.navigator != null) {
            return this.navigator.getCarPosition();
        }
        return null;
    }

    public LatLng getReportCarPosition() {
        if (this.navigator != null) {
            return this.navigator.getReportCarPosition();
        }
        return null;
    }

    public void setDriverProperty(h0.DriverProperty property) {
        if (this.navigator != null) {
            this.navigator.setDriverProperty(property);
        }
    }

    /**
     * Returns 0 with no navigator, which callers cannot tell apart from a real remaining time of
     * 0.
     */
    public int getRemainTime() {
        if (this.navigator != null) {
            return this.navigator.getRemainTime();
        }
        return 0;
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (this.navigator != null) {
            this.navigator.setCarMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setClientVersion(String version) {
        if (this.navigator != null) {
            this.navigator.setClientVersion(version);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (this.navigator != null) {
            this.navigator.setLocationMarkerBitmap(bitmapDescriptor);
        }
    }

    public hundredfiftyonejanmxap_2 getCarMarker() {
        if (this.navigator != null) {
            return this.navigator.getCarMarker();
        }
        return null;
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (this.navigator != null) {
            this.navigator.setZoomPoints(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> zoomPoints, List<RouteData> routes) {
        if (this.navigator != null) {
            this.navigator.setZoomPointsElements(zoomPoints, routes);
        }
    }

    public void setSearchOffRouteCallback(OffRouteCallback searchRouteCallback) {
        if (this.navigator != null) {
            this.navigator.setSearchOffRouteCallback(searchRouteCallback);
        }
    }

    /**
     * Forwards to the navigator's start method; orderId, role and isMultiOrder are passed through
     * without checks.
     */
    public synchronized void startNavi(String orderId, int role, int isMultiOrder) {
        if (this.navigator != null) {
            this.navigator.start(orderId, role, isMultiOrder);
        }
    }

    public synchronized void setRetryCount(int count) {
        if (this.navigator != null) {
            this.navigator.setRetryCount(count);
        }
    }

    public void setMarkerOvelayVisible(boolean visible) {
        if (this.navigator != null) {
            this.navigator.setMarkerOvelayVisible(visible);
        }
    }

    public void setNaviCallback(NaviCallback callback) {
        if (this.navigator != null) {
            this.navigator.setNaviCallback(callback);
        }
    }

    public void setGetLatestLocationListener(LatestLocationListener latestLocationListener) {
        if (this.navigator != null) {
            this.navigator.setGetLatestLocationListener(latestLocationListener);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (this.navigator != null) {
            this.navigator.setNavigationLineMargin(left, top, right, bottom);
        }
    }


    public boolean isSctxStarted() {
        if (this.navigator != null) {
            return this.navigator.isSctxStarted();
        }
        return false;
    }

    /**
     * Synchronized like startNavi and stop, so a location update never runs at the same time as
     * starting, stopping or pausing through this wrapper.
     */
    public synchronized void onLocationChanged(h0.NaviPoint tencentLocation, int gpsStatus, String cityId) {
        if (this.navigator != null) {
            this.navigator.onLocationChanged(tencentLocation, gpsStatus, cityId);
        }
    }

    public synchronized void onStatusUpdate(String s, int status, String cityId) {
        if (this.navigator != null) {
            this.navigator.onStatusUpdate(s, status, cityId);
        }
    }

    /**
     * Forwards to the navigator's IsMandatoryLocalNav, capitalized as it stands there.
     */
    public boolean isMandatoryLocalNav() {
        if (this.navigator != null) {
            return this.navigator.IsMandatoryLocalNav();
        }
        return false;
    }

    public void setNavLogger(NavLogger naviLogger) {
        if (this.navigator != null) {
            this.navigator.setNavLogger(naviLogger);
        }
    }

    public synchronized void resumeAfterNavigation(NaviOptions options) {
        if (this.navigator != null) {
            this.navigator.resumeAfterNavigation(options);
        }
    }

    /**
     * Static entry used by the anonymous map callback; it simply calls createNavigator on the
     * given wrapper, so the effect is the same as a direct call.
     */
    public static void initNavigator(NavigationWrapper wrapper, Context applicationContext, Map map) {
        wrapper.createNavigator(applicationContext, map);
    }

    /**
     * Passes index, the isTraffic string and friendLoc straight through; no parsing or range check
     * happens here.
     */
    public void setTrafficIconPosition(int index, String isTraffic, LatLng friendLoc) {
        if (this.navigator != null) {
            this.navigator.setTrafficIconPosition(index, isTraffic, friendLoc);
        }
    }
}
