// Stand-in for the map SDK's remote switches: each is a toggle of the Apollo stand-in (absent is off).
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHawaii {

    /** The toggle that makes a reported map crash rethrow. */
    public static final String LOG_CRASH_TOGGLE = "hawaii_log_crash";

    private ApolloHawaii() {
    }

    public static boolean isHawaiiLogCrashOpen() {
        return Apollo.getToggle(LOG_CRASH_TOGGLE).allow();
    }
}
