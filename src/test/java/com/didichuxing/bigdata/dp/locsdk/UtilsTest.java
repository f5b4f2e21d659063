/*
 * Tests two static helpers in Utils: coordinate validation against an optional restricted area,
 * and splitting the network operator into MCC and MNC. Each caches its result in a static field,
 * sRestrictLatLngArea or sLastMccMnc. The tests reset those fields to null so the next call reads
 * fresh input.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static DIDILocation at(double lat, double lng) {
        DIDILocation loc = new DIDILocation();
        loc.latitude = lat;
        loc.longitude = lng;
        return loc;
    }

    @Test
    public void validLatLngRefusesZeroErrorsOutOfRangeAndOutsideTheRestrictedArea() {
        // Clearing the cache makes the area load again. With no toggle stored, any non-zero
        // in-range coordinate passes.
        Utils.sRestrictLatLngArea = null;
        assertTrue(Utils.isValidLatLng(at(39.9, 116.4)));
        // Refused: 0,0; a latitude above 90; and a location whose error field is non-zero.
        assertFalse(Utils.isValidLatLng(at(0, 0)));
        assertFalse(Utils.isValidLatLng(at(91, 116.4)));
        DIDILocation err = at(39.9, 116.4);
        err.error = 1;
        assertFalse(Utils.isValidLatLng(err));

        // Writes the area toggle into the preferences file named by Apollo.PREFS: longitude 73 to
        // 136, latitude 3 to 54.
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
                .putString("locsdk_restrict_area", "{\"allow\":true,\"params\":{\"min_longitude\":73,"
                        + "\"max_longitude\":136,\"min_latitude\":3,\"max_latitude\":54}}").commit();
        Utils.sRestrictLatLngArea = null;
        assertTrue(Utils.isValidLatLng(at(39.9, 116.4)));
        // Longitude 2.3 lies below the minimum of 73, so this point is rejected once the area
        // applies.
        assertFalse(Utils.isValidLatLng(at(48.8, 2.3)));
        // Cleared again so later tests do not inherit the area.
        Utils.sRestrictLatLngArea = null;
    }

    @Test
    public void mccMncSplitsTheOperatorAndKeepsTheLastGoodOne() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        Utils.sLastMccMnc = null;
        // With no operator set, both parts default to "0".
        assertArrayEquals(new String[]{"0", "0"}, Utils.getMccMnc(app));
        tm.setNetworkOperator("46001");
        // The first three digits are the MCC and the rest is the MNC, so 46001 splits into 460 and
        // 01.
        assertArrayEquals(new String[]{"460", "01"}, Utils.getMccMnc(app));
        tm.setNetworkOperator("");
        // An empty operator does not overwrite the cache, so the last good pair is returned.
        assertArrayEquals(new String[]{"460", "01"}, Utils.getMccMnc(app));
    }
}
