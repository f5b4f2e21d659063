/*
 * Two static reads of the same toggle: one asks whether it is on, the other reads its
 * "valid_seconds" parameter.
 */
package n8;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Which location source the navigation pages use: the Apollo toggle "nav_new_location" (absent is
 * off) switches to the business helper's newest fix, accepted while younger than its param
 * "valid_seconds" (default 10).
 */
public class LocationConfig {

    public static final String TOGGLE = "nav_new_location";

    public static boolean isNewLocationEnabled() {
        // The toggle is looked up again on every call; nothing is cached here.
        return Apollo.hundredfiftyoneltujpvmxk(TOGGLE).hundredfiftyoneiddcgrvo();
    }

    public static int getLocationValidSeconds() {
        IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(TOGGLE);
        return toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz("valid_seconds", 10);
    }
}
