/*
 * Checks BroadOrderTechOmegaUtil's timeout reports. The test sets the timeouts through the toggle
 * preferences and advances the main looper's clock. reports() joins every error report logged so
 * far, so each assertion compares everything emitted up to that point. It covers the order cache
 * timer, which a new start replaces, and the serving page monitor, which opening the serving page
 * stops.
 */
package com.didi.sdk.business.core.broadorder.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderTechOmegaUtilTest {

    private static String reports() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("tech_broadorder_err ")).collect(Collectors.joining("\n"));
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void timeoutsFromTheToggleReportOrdersNotClearedOrPagesNotOpened() {
        // Both cache timeouts are 2 seconds and the serving page timeout is 3, and the idle times
        // below are set around these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
                .putString("kfdriver_mixing_err_report", "{\"allow\":true,\"params\":{\"broadorder_cache_timeout\":2,"
                        + "\"broadorder_cache_timeout_v2\":2,\"orderserving_show_timeout\":3}}").commit();

        // A second start restarts the timer: the first order's timer does not fire for the second.
        BroadOrderTechOmegaUtil.startOrderCacheTracking("o1");
        idle(1);
        BroadOrderTechOmegaUtil.startOrderCacheTracking("o2");
        idle(1);
        // Two seconds have passed in total, but only one since o2 started, so nothing has fired.
        assertEquals("", reports());
        idle(1);
        String cache = reports();
        // At the third second o2's two seconds are up. There is exactly one report line, for o2
        // with type 1, so o1's timer never fired.
        assertEquals(1, cache.split("\n").length);
        assertEquals(true, cache.contains("\"oid\":\"o2\"") && cache.contains("\"type\":1"));

        // The serving page opening in time stops its monitor; otherwise it reports.
        BroadOrderTechOmegaUtil.startOrderServingPageTrack("s1");
        Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://order_serving"))).create();
        idle(4);
        // Four seconds passes the 3-second timeout, yet the output is unchanged, because the
        // serving page deep link opened in time.
        assertEquals(cache, reports());
        BroadOrderTechOmegaUtil.startOrderServingPageTrack("s2");
        idle(4);
        // Without that page opening, s2's monitor reports once the 4 seconds pass.
        assertEquals(true, reports().contains("\"oid\":\"s2\""));
    }
}
