/*
 * Checks that the navigation wrapper builds its engine from the map and builds a new one once the
 * map reports a vendor. Location and route points go to the current engine. With no map there is
 * no engine, and setLocation must still return normally.
 */
package h0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.NaviEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NaviWrapperTest {

    @Test
    public void rebuildsTheEngineWhenTheMapVendorChanges() {
        Map map = new Map(RuntimeEnvironment.getApplication());
        NaviWrapper wrapper = new NaviWrapper(map);
        NaviEngine first = wrapper.getNavi();
        // Before any vendor is reported, the engine's vendor is null.
        assertNull(first.vendor);

        // Reporting a vendor makes the next getNavi return a new engine that carries that vendor.
        map.reportVendor(MapVendor.TENCENT);
        NaviEngine second = wrapper.getNavi();
        assertNotSame(first, second);
        assertEquals(MapVendor.TENCENT, second.vendor);

        LatLng here = new LatLng(30, 120);
        wrapper.setLocation(here);
        wrapper.setRoutePoints(Arrays.asList(here, new LatLng(30.1, 120.1)));
        assertEquals(here, second.location);
        assertEquals(2, second.routePoints.size());
    }

    @Test
    public void noMapLeavesNoEngine() {
        NaviWrapper wrapper = new NaviWrapper(null);
        assertNull(wrapper.getNavi());
        // There is no assertion: the test passes if setLocation returns without an exception while
        // there is no engine.
        wrapper.setLocation(new LatLng(1, 1));
    }
}
