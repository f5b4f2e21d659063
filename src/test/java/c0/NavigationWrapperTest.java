/*
 * Drives NavigationWrapper with a Map and navigation points. It checks that calls go to the
 * navigator, that remaining time and arrival are reported, and that the camera fits a route. It
 * also checks that a vendor report replaces the navigator. The second test shows every call has a
 * fallback when navigator is null.
 */
package c0;

import static org.junit.Assert.*;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import h0.NaviPoint;

@RunWith(RobolectricTestRunner.class)
public class NavigationWrapperTest {

    @Test
    public void forwardsToItsNavigatorAndRebuildsItOnVendorChange() {
        Map map = new Map(RuntimeEnvironment.getApplication());
        NavigationWrapper wrapper = new NavigationWrapper(RuntimeEnvironment.getApplication(), map);
        assertFalse(wrapper.checkNaviRequriedOptions());
        LatLng dest = new LatLng(39.91, 116.40);
        wrapper.setStartDestinationPosition(new NaviPoint(39.90, 116.40, 10, 0), dest);
        // Start and destination are 0.01° of latitude apart, about 0.01 × 111.2 km ≈ 1112 m,
        // asserted within 2 m.
        assertEquals(1112, wrapper.startSctxNavi(null).get(0).distance, 2);
        final boolean[] arrived = {false};
        wrapper.setNaviCallback(() -> arrived[0] = true);
        wrapper.startNavi("o1", 1, 0);

        // Halfway along, 0.005° or about 556 m remains.
        wrapper.onLocationChanged(new NaviPoint(39.905, 116.40, 10, 1), 1, "1");
        assertEquals(56, wrapper.getRemainTime());
        assertFalse(wrapper.isArriveDest());
        // 39.9098 is about 0.0002 × 111200 ≈ 22 m short of the destination, which already counts
        // as arrived and fires the callback.
        wrapper.onLocationChanged(new NaviPoint(39.9098, 116.40, 10, 2), 1, "1");
        assertTrue(wrapper.isArriveDest());
        assertTrue(arrived[0]);
        assertEquals(39.9098, wrapper.getCarPosition().latitude, 1e-9);

        wrapper.zoomToNaviRoute(java.util.Arrays.asList(new LatLng(39.90, 116.40), dest));
        // The camera centres between the two route points, at latitude (39.90 + 39.91) / 2 =
        // 39.905.
        assertEquals(39.905, map.getCameraPosition().target.latitude, 1e-9);

        i0.Navigator before = wrapper.navigator;
        // A vendor report swaps in a new navigator object whose arrival state starts false.
        map.reportVendor(MapVendor.DIDI);
        assertNotSame(before, wrapper.navigator);
        assertFalse("a new navigator starts afresh", wrapper.isArriveDest());
    }

    @Test
    public void withoutNavigatorEveryCallFallsBack() {
        NavigationWrapper wrapper = new NavigationWrapper(RuntimeEnvironment.getApplication(), null);
        // The field is nulled directly so every forwarded call must take its null branch.
        wrapper.navigator = null;
        wrapper.startNavi("o", 1, 0);
        assertNull(wrapper.getCarPosition());
        assertEquals(0, wrapper.getRemainTime());
        assertNull(wrapper.startSctxNavi(null));
    }
}
