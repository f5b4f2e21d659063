// Stand-in for the verification SDK's remote switches: the exit log is the Apollo toggle
// "onesdk_exit_log" (absent is off).
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

public class ApolloHolder {

    public static boolean isExitLogEnabled() {
        return Apollo.getToggle("onesdk_exit_log").allow();
    }
}
