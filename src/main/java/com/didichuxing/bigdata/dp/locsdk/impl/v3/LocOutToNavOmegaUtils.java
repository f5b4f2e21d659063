/*
 * reportEnd only records; flush sends what was recorded and then clears it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Tracks the end of a navigation locate run. */
public final class LocOutToNavOmegaUtils {

    private static final Map<String, Object> pending = new HashMap<>();

    private LocOutToNavOmegaUtils() {
    }

    public static synchronized void reportEnd() {
        pending.put("end_time", System.currentTimeMillis());
    }

    public static synchronized void flush() {
        if (!pending.isEmpty()) {
            // Sends a copy, so the clear below cannot alter it; a second reportEnd before flush
            // overwrites end_time.
            Omega.trackEvent("map_locsdk_loc_out_to_nav", new HashMap<>(pending));
            pending.clear();
        }
    }
}
