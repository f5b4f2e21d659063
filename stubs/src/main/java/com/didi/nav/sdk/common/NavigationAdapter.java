// Stand-in for the navigation SDK's adapter to the route engine. No route server: a search plans
// the straight legs from the start to the end (the pass points carry no position here) and
// reports one route, or error 20001 when an end point is missing.
package com.didi.nav.sdk.common;

import ca.NaviRoute;
import ca.RouteItem;
import ca.RouteSearchCallbacks;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter {

    public static final int ERR_NO_POINT = 20001;

    public static class SearchNavigationRouteScene {
        public static final int CALC_TYPE_DRAW_LINE = 1;
    }

    private int routeCount;

    public void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> passPois,
                             int scene, RouteSearchCallbacks.RouteSearchListener listener) {
        listener.onStart();
        SearchRouteResultWrapper.hundredfiftyoneiddcgrvo_2 builder = new SearchRouteResultWrapper.hundredfiftyoneiddcgrvo_2();
        if (start == null || end == null || start.point == null || end.point == null) {
            builder.hundredfiftyonetrrfd(ERR_NO_POINT);
        } else {
            NaviRoute route = new NaviRoute();
            route.routeId = String.valueOf(++routeCount);
            route.points.add(start.point);
            route.points.add(end.point);
            route.distanceMeters = (int) Math.round(distance(start.point.latitude, start.point.longitude,
                    end.point.latitude, end.point.longitude));
            ArrayList<RouteItem> routes = new ArrayList<>();
            routes.add(route);
            builder.hundredfiftyonejieuatvd(routes).hundredfiftyonetrrfd(0);
        }
        listener.onResult(builder.hundredfiftyoneodzbd());
        listener.onFinish();
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
