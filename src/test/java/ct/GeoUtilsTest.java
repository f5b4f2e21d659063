/*
 * Checks GeoUtils distance and coordinate comparisons.
 */
package ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void sphericalDistanceAndNearEquality() {
        // One degree of latitude at a fixed longitude comes out near 111189 metres, within one
        // metre, and the same point comes out exactly zero.
        assertEquals(111189.0, GeoUtils.calculateDistance(120, 30, 120, 31), 1.0);
        assertEquals(0.0, GeoUtils.calculateDistance(120, 30, 120, 30), 0);
        // Points 0.000005 degrees apart count as nearly the same but not the same, and null is
        // never nearly the same.
        assertTrue(GeoUtils.isNearlySameLatLng(new LatLng(30, 120), new LatLng(30.000005, 120)));
        assertFalse(GeoUtils.isSameLatLng(new LatLng(30, 120), new LatLng(30.000005, 120)));
        assertFalse(GeoUtils.isNearlySameLatLng(new LatLng(30, 120), null));
    }
}
