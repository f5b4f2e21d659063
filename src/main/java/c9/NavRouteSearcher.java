/*
 * Implements route search on top of a NavigationAdapter. Each request is sent with the draw-line
 * calculation scene, and the adapter's result is reduced to a single success or failure call on
 * the caller's callback. Only the first route of the result is passed on, together with the
 * wrapper's recommend info.
 */
package c9;

import ca.RouteItem;
import ca.RouteSearchCallbacks;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationRouter;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class NavRouteSearcher implements NavRouteContracts.RouteSearcher {

    public NavigationAdapter navigationAdapter;

    public NavRouteSearcher(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    @Override
    public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> passPois, final NavigationRouter.SearchRouteDetailCallback callback) {
        navigationAdapter.requestRoute(startPoi, endPoi, passPois, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE, new RouteSearchCallbacks.RouteSearchListener() {
            // Start and finish events are ignored, so the callback hears only from onResult.
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                ArrayList<RouteItem> routeItems = null;
                // Stays empty when the wrapper is null, so onFail then receives an empty message.
                String msg = "";
                if (searchRouteResultWrapper != null) {
                    routeItems = searchRouteResultWrapper.getRoutes();
                    msg = searchRouteResultWrapper.getErrMessage();
                }
                // A null or empty route list, or a null first entry, fails; for routes [null, r2],
                // onFail runs even though r2 exists.
                if (routeItems != null && routeItems.size() > 0 && routeItems.get(0) != null) {
                    RouteItem route = routeItems.get(0);
                    callback.onSuccess(route, searchRouteResultWrapper.getRecommendInfo());
                } else {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
