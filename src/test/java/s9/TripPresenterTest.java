/*
 * Builds a TripPresenter on a test map context. It checks that onStart activates the presenter's
 * order navigator and that an arrival detected by that navigator reaches the listener set on the
 * presenter.
 */
package s9;

import static org.junit.Assert.*;

import ca.BinaryPredicate;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.core.SdkContext;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import h0.NaviPoint;
import i0.Navigator;

@RunWith(RobolectricTestRunner.class)
public class TripPresenterTest {

    /**
     * Counts arrivals; the other listener methods do nothing, and isActive always reports true.
     */
    static class Events implements BaseOrderContract.NaviEventListener {
        int arrivals;
        public void setTrafficForPushListener(BinaryPredicate listener) { }
        public void onDistanceUpdate(int distance) { }
        public void onArrive() { arrivals++; }
        public boolean isActive() { return true; }
        public void onRefresh() { }
        public void onStatusChanged(int status) { }
        public void onNaviTypeChanged(int type) { }
    }

    /**
     * Exposes the presenter's orderNavigator field to the test.
     */
    static class Trip extends TripPresenter {
        Trip() {
            super(new SdkContext(RuntimeEnvironment.getApplication(), new Map(RuntimeEnvironment.getApplication())));
        }

        Navigator navigator() {
            return orderNavigator;
        }
    }

    @Test
    public void onStartActivatesTheNavigatorAndPassesArrivalOn() {
        Trip trip = new Trip();
        Events events = new Events();
        trip.setNaviEventListener(events);
        Navigator navigator = trip.navigator();
        // The navigator stays inactive until onStart.
        assertFalse(navigator.isActive());

        trip.onStart();
        assertTrue(navigator.isActive());
        navigator.setStartDestinationPosition(new NaviPoint(39.90, 116.40, 10, 0), new LatLng(39.91, 116.40));
        navigator.start("o1", 1, 0);
        // This location lies 0.0002 degrees short of the destination, which is close enough to
        // count as exactly one arrival.
        navigator.onLocationChanged(new NaviPoint(39.9098, 116.40, 10, 1), 1, "1");
        assertEquals(1, events.arrivals);
    }
}
