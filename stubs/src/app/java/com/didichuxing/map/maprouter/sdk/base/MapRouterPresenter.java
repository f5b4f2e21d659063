// Stand-in for the map router SDK's presenter: no navigation engine; a route is drawn on the map as
// markers ("start", "end", one "pass" per pass point), a driven route (pick-up, send-off) counts as
// navigating until stopped, and push messages are kept.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.business.api.LogHolder;

import java.util.ArrayList;
import java.util.List;

import navmodel.MapDriverInfo;

public class MapRouterPresenter implements MapRouterContract.Presenter {

    private final Map map;
    private RouteContract route;
    private RoutePoint endPoint;
    private boolean navigating;
    public MapDriverInfo driverInfo;
    public String orderId;
    public int bizType;
    public int orderStatus;
    public String appVersion;
    public MapOrderParams orderParams;
    public int sfcType;
    public byte[] lastPush;

    public MapRouterPresenter(Map map) {
        this.map = map;
    }

    @Override
    public void startRoute(RouteContract contract) {
        route = contract;
        endPoint = contract.getEndPoint();
        draw();
        if (contract instanceof NavigationContract) {
            navigating = true;
            ((NavigationContract) contract).onNavigationStart();
        }
    }

    private void draw() {
        for (Marker marker : new ArrayList<>(map.getMarkers())) {
            map.remove(marker);
        }
        if (route == null) {
            return;
        }
        add("start", route.getStartPoint().latLng);
        add("end", endPoint.latLng);
        List<PassPoint> passPoints = route.getPassPoints();
        if (passPoints != null) {
            for (PassPoint point : passPoints) {
                add("pass", point.pointLatLng);
            }
        }
    }

    private void add(String tag, LatLng position) {
        map.addMarker(tag, new MarkerOptions().position(position));
    }

    @Override
    public boolean isNavigating() {
        return navigating;
    }

    @Override
    public void stopNavigation(StopNavigationCallback callback) {
        if (navigating) {
            navigating = false;
            ((NavigationContract) route).onNavigationStop();
        }
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void modifyDestination(RoutePoint point) {
        endPoint = point;
        draw();
    }

    @Override
    public void updateRoutePoint(RoutePointUpdate update) {
        modifyDestination(update.point);
    }

    @Override
    public void handlePushMessage(byte[] pushReq) {
        lastPush = pushReq;
        LogHolder.getLogger().info("MapRouter", "push " + (pushReq == null ? 0 : pushReq.length) + " bytes");
    }

    @Override
    public void setDriverInfo(MapDriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setOrderStatus(int status) {
        this.orderStatus = status;
    }

    @Override
    public void setAppVersion(String version) {
        this.appVersion = version;
    }

    @Override
    public void setOrderParams(MapOrderParams params) {
        this.orderParams = params;
    }

    @Override
    public void setHHSfcType(int type) {
        this.sfcType = type;
    }
}
