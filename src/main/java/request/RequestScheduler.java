/*
 * Holds one fixed route of start, end and pass points, and sends it again on every schedule call,
 * so each retry asks for the same route. Only the request type comes from the requester. Of the
 * listener's hooks, only onResult is passed on.
 */
package request;

import ca.RouteSearchCallbacks;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

import requester.BaseRouteRequester;

/**
 * Sends each attempt of a route request through the navigation adapter and hands its outcome back
 * to the requester.
 */
public class RequestScheduler {

    public final NavigationAdapter adapter;
    public final NaviPoi start;
    public final NaviPoi end;
    public final List<DriverRouteParamReq.RouteParam> passPois;

    public RequestScheduler(NavigationAdapter adapter, NaviPoi start, NaviPoi end,
                            List<DriverRouteParamReq.RouteParam> passPois) {
        this.adapter = adapter;
        this.start = start;
        this.end = end;
        this.passPois = passPois;
    }

    public void schedule(final BaseRouteRequester requester) {
        adapter.requestRoute(start, end, passPois, requester.getRequestType(), new RouteSearchCallbacks.RouteSearchListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(SearchRouteResultWrapper result) {
                // A null result reaches the requester as error code -1 with no routes. That counts
                // as a failure, which is retried when isRetryable(-1) is true.
                requester.onAttemptResult(result == null ? -1 : result.getErrCode(), result == null ? null : result.getRoutes());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
