/*
 * Tests route search and its helpers without Robolectric. NavRouteSearcher over a
 * NavigationAdapter returns a route through a detail callback, or an error string.
 * RouteResultUtils picks the first route or an error message from a result wrapper.
 * BaseNavPresenter hands back the map view and main view it was given.
 */
package c9;

import static org.junit.Assert.*;

import android.content.Context;

import ca.RouteItem;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationRouter;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import org.junit.Test;

import n8.RouteResultUtils;

public class NavRouteSearcherTest {

    /**
     * The callback stores a route in slot 0 and a failure message in slot 1, so each branch can be
     * checked right after the call returns.
     */
    private final Object[] got = new Object[2];
    private final NavigationRouter.SearchRouteDetailCallback callback = new NavigationRouter.SearchRouteDetailCallback() {
        @Override
        public void onSuccess(RouteItem route, String info) {
            got[0] = route;
        }

        @Override
        public void onFail(String msg) {
            got[1] = msg;
        }
    };

    @Test
    public void searchesTheFirstRouteOrFails() {
        NavRouteSearcher searcher = new NavRouteSearcher(new NavigationAdapter());
        NaviPoi a = new NaviPoi(new LatLng(39.90, 116.40), "a");
        searcher.searchRoute(a, new NaviPoi(new LatLng(39.90, 116.41), "b"), null, callback);
        assertEquals(2, ((RouteItem) got[0]).points.size());
        // A null destination fails with "errCode=" followed by ERR_NO_POINT.
        searcher.searchRoute(a, null, null, callback);
        assertEquals("errCode=" + NavigationAdapter.ERR_NO_POINT, got[1]);
    }

    @Test
    public void routeResultUtilsGivesFirstRouteAndError() {
        assertNull(RouteResultUtils.getFirstRoute(null));
        // A null wrapper gives no route and a fixed message.
        assertEquals("searchRouteResultWrapper==null", RouteResultUtils.getErrorMessage(null));
        ca.NaviRoute route = new ca.NaviRoute();
        java.util.ArrayList<RouteItem> routes = new java.util.ArrayList<>(java.util.List.of(route));
        SearchRouteResultWrapper w = new SearchRouteResultWrapper.hundredfiftyoneiddcgrvo_2().hundredfiftyonejieuatvd(routes).hundredfiftyoneodzbd();
        // With a one-route list, that same object is the first route and no error is reported.
        assertSame(route, RouteResultUtils.getFirstRoute(w));
        assertNull(RouteResultUtils.getErrorMessage(w));
    }

    @Test
    public void presenterServesContextAndMapFromMainView() {
        MapView map = new MapView();
        NavSdk.MainView view = new NavSdk.MainView() {
            @Override
            public Context getMapContext() {
                return null;
            }

            @Override
            public MapView getMapView() {
                return map;
            }
        };
        // getMapContext returns null, yet the presenter is still built and returns exactly the map
        // and view it got.
        BaseNavPresenter<String> presenter = new BaseNavPresenter<String>(view) {
            @Override
            public String createResult() {
                return "r";
            }
        };
        assertSame(map, presenter.getMapView());
        assertSame(view, presenter.getMainView());
    }
}
