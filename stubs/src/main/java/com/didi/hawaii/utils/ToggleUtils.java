// Stand-in for the map SDK's switches: each is a toggle of the Apollo stand-in (absent is off).
package com.didi.hawaii.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class ToggleUtils {

    private ToggleUtils() {
    }

    public static boolean isEnabled(String name) {
        return Apollo.getToggle(name).allow();
    }
}
