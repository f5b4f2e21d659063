/*
 * Checks that LocationDataCenter.handleLocation passes each fix to the engine through JniUtils. By
 * default the fix is converted in place to GCJ-02. When the "flp_config" toggle sets is_84 to 1,
 * the WGS-84 coordinates are left unchanged. The hand-off happens off the test thread, so awaitFix
 * polls.
 */
package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.location.Location;

import com.didi.flp.v3.jni.JniUtils;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDataCenterTest {

    private static Location gps(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A fixed time lets the test check that JniUtils.lastLocationTime comes from the fix.
        l.setTime(1234L);
        return l;
    }

    /**
     * Polls every 10 ms, at most 200 times (about 2 s), until the engine holds this very object,
     * then asserts it so a timeout fails.
     */
    private static void awaitFix(Location l) throws InterruptedException {
        for (int i = 0; i < 200 && JniUtils.lastLocation != l; i++) {
            Thread.sleep(10);
        }
        assertSame(l, JniUtils.lastLocation);
    }

    @Test
    public void handleLocationFeedsTheEngineGcj02OrWgs84AsConfigured() throws InterruptedException {
        Location l = gps(39.9, 116.4);
        LocationDataCenter.INSTANCE.handleLocation(l);
        awaitFix(l);
        assertEquals(1234L, JniUtils.lastLocationTime);
        // Beijing moves a few hundred metres to GCJ-02.
        assertEquals(39.90140, l.getLatitude(), 1e-4);
        assertEquals(116.40624, l.getLongitude(), 1e-4);

        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
                .putString("flp_config", "{\"allow\":true,\"params\":{\"is_84\":1}}").commit();
        Location w = gps(39.9, 116.4);
        LocationDataCenter.INSTANCE.handleLocation(w);
        awaitFix(w);
        // A tolerance of 0 requires the latitude to be exactly the input.
        assertEquals(39.9, w.getLatitude(), 0);
    }
}
