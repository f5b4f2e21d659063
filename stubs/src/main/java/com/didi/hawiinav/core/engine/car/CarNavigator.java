// Stand-in for the navigation engine SDK's car navigator: a plain engine that keeps the route it is started with (made from the request's points), its via points and state; no guidance.
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import navilistener.NaviListener;
import naviconfig.RouteConfig;
import navimodel.NaviOptions;
import navimodel.RouteInfo;
import navipass.PassInfo;
import naviroute.NavPoint;
import naviroute.NavRoute;

public class CarNavigator {
    public final Object config;
    public EngineCallback engineCallback;
    public NaviListener naviListener;
    public CarEngine engine;
    public RouteConfig routeConfig;
    public NaviOptions options;
    public NavRoute route;
    public final List<NavPoint> passPoints = new ArrayList<>();
    public final Map<Integer, Object> params = new HashMap<>();
    public boolean navigating;
    public boolean guideEnabled = true;
    public boolean increasePlayPriority;
    public String customData;
    public int roadType;

    public CarNavigator(Object config) {
        this.config = config;
    }

    public void setEngineCallback(EngineCallback engineCallback) {
        this.engineCallback = engineCallback;
    }

    public void setNaviListener(NaviListener naviListener) {
        this.naviListener = naviListener;
    }

    public void setEngine(CarEngine engine) {
        this.engine = engine;
    }

    public void setRouteConfig(RouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public void startNav(NavRoute route) {
        this.route = route;
        passPoints.clear();
        if (route != null) {
            passPoints.addAll(route.passPoints);
        }
        navigating = route != null;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void clearRoute() {
        route = null;
        passPoints.clear();
    }

    public void resetNavi() {
        stopNavi();
        clearRoute();
    }

    public RouteInfo getRouteInfo() {
        return route == null ? null : new RouteInfo(route.routeId, route.getPoints());
    }

    /** Adds the via points of the given route; fails while no route is being navigated. */
    public int addPassPoint(NavRoute passRoute) {
        if (route == null || passRoute == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        route.passPoints.addAll(passRoute.passPoints);
        passPoints.addAll(passRoute.passPoints);
        return swig_hawiinav_didiConstants.NG_RET_OK;
    }

    public void updatePassRoute(NavRoute passRoute) {
        if (route != null && passRoute != null) {
            route.passPoints.clear();
            route.passPoints.addAll(passRoute.passPoints);
            passPoints.clear();
            passPoints.addAll(passRoute.passPoints);
        }
    }

    public PassInfo getPassInfo(long index) {
        return index >= 0 && index < passPoints.size() ? new PassInfo(index, passPoints.get((int) index)) : null;
    }

    public int getPassIndex(long passId) {
        return passId >= 0 && passId < passPoints.size() ? (int) passId : -1;
    }

    /** A route can be navigated when it has a start and an end. */
    public boolean checkRoute(NavRoute route, boolean isRetry, int originalGAError) {
        return route != null && route.getPoints().size() >= 2;
    }

    public List<ReasonForUnreasonableRouteIconParam> getUnreasonableIcons(String highMapStyle) {
        return new ArrayList<>();
    }

    public void SwitchToRoadType(int property, int propertyReverse) {
        roadType = property;
    }

    public void setGuideEnabled(boolean enabled) {
        guideEnabled = enabled;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setNaviParam(int type, Object param) {
        params.put(type, param);
    }

    public void setOptions(NaviOptions options) {
        this.options = options;
    }

    public void pushData(String sessionId, byte[] data, long ts) {
        // No traffic data is taken by this stand-in.
    }

    public void setNeedIncreasePlayPriority(boolean increase) {
        increasePlayPriority = increase;
    }

    public String getNaviContext() {
        return "navigating=" + navigating + ",route=" + (route == null ? "" : route.routeId) + ",pass=" + passPoints.size();
    }

    public String getTrafficName(long roadId) {
        return null;
    }

    public int getRecentlyPassedIndex() {
        return -1;
    }
}
