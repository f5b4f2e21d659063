/*
 * Runs MultiRouteRequester against the navigation adapter and records its callbacks in order. It
 * covers a normal search that yields one route, a search without points that retries five times
 * and then fails, and the table of error codes that may be retried. start() completes the whole
 * search before it returns, since the assertions read the recorder right after it.
 */
package requester;

import static org.junit.Assert.*;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import request.RequestConfig;
import request.RequestScheduler;
import search.RouteSearcher;

@RunWith(RobolectricTestRunner.class)
public class MultiRouteRequesterTest {

    /**
     * Records the order of the start and finish callbacks and keeps the last result for the
     * assertions.
     */
    static class Recorder implements RouteSearcher.Callback {
        final List<String> events = new ArrayList<>();
        SearchRouteResultWrapper result;

        @Override
        public void onSearchStart() {
            events.add("start");
        }

        @Override
        public void onSearchFinish(SearchRouteResultWrapper r) {
            events.add("finish");
            result = r;
        }
    }

    private static Recorder run(NaviPoi end) {
        Recorder recorder = new Recorder();
        NaviPoi start = new NaviPoi(new LatLng(39.90, 116.40), "a");
        // The end point lies 0.01 degrees of latitude north of the start.
        new MultiRouteRequester(new RequestConfig(), new RequestScheduler(new NavigationAdapter(), start, end, null), recorder).start();
        return recorder;
    }

    @Test
    public void findsARouteThroughTheEngine() {
        Recorder r = run(new NaviPoi(new LatLng(39.91, 116.40), "b"));
        assertEquals(List.of("start", "finish"), r.events);
        assertEquals(0, r.result.getErrCode());
        assertEquals(1, r.result.getRoutes().size());
        // 0.01 degrees of latitude is about 1112 metres, checked within 2 metres.
        assertEquals(1112, r.result.getRoutes().get(0).distanceMeters, 2);
    }

    @Test
    public void retriesARetryableErrorFiveTimesThenStops() {
        final int[] retried = {0};
        Recorder recorder = new Recorder();
        // Null start and end points make every attempt fail with the no-point error.
        RequestScheduler scheduler = new RequestScheduler(new NavigationAdapter(), null, null, null);
        MultiRouteRequester requester = new MultiRouteRequester(new RequestConfig(), scheduler, recorder) {
            @Override
            public void onRetry(int errorCode) {
                retried[0]++;
            }
        };
        requester.start();
        assertEquals(5, retried[0]);
        assertEquals(NavigationAdapter.ERR_NO_POINT, recorder.result.getErrCode());
        assertNull(recorder.result.getRoutes());
    }

    @Test
    public void retryPolicyByErrorCode() {
        MultiRouteRequester r = new MultiRouteRequester(new RequestConfig(), null, new Recorder());
        // Codes 30008 and 500 may be retried; 30014, 15000 and 30500 may not.
        assertTrue(r.isRetryable(30008));
        assertTrue(r.isRetryable(500));
        assertFalse(r.isRetryable(30014));
        assertFalse(r.isRetryable(15000));
        assertFalse(r.isRetryable(30500));
    }
}
