/*
 * Sends the serving pages' tracking events through EventTracker, each with a single parameter in
 * an immutable one-entry map.
 */
package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.EventTracker;

import java.util.Collections;

/**
 * Tracking events of the serving pages.
 */
public final class ServingOmegaUtil {

    private ServingOmegaUtil() {
    }

    /** An order the backend reports illegal. */
    public static void trackOrderStatusIllegal(String oid) {
        EventTracker.getInstance().trackEventWithParams("hh_serving_order_status_illegal",
                Collections.singletonMap("oid", oid));
    }

    /** The trip-end evaluation option, 1 or 0. */
    public static void reportOption(int state) {
        // The int state is boxed into the map; for example, reportOption(1) sends {state=1}.
        EventTracker.getInstance().trackEventWithParams("hh_trip_end_evaluate_option",
                Collections.singletonMap("state", state));
    }
}
