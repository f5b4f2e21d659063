/*
 * Sends one Omega event per call, with the provider and effective strings as its two attributes in
 * a freshly built map.
 */
package n8;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether the newest fix was fresh enough to use.
 */
public class LocationTracker {

    public static final String EVENT = "map_nav_location_effective";

    public static void reportEffective(String provider, String effective) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("provider", provider);
        attrs.put("effective", effective);
        Omega.trackEvent(EVENT, attrs);
    }
}
