/*
 * Reads the Apollo toggle on every call with no caching, so each call reflects the toggle's state
 * as Apollo reports it.
 */
package departureconfig;

import com.didichuxing.apollo.sdk.Apollo;

/** Departure settings: recommended points below the auto-show zoom while the Apollo toggle is on. */
public final class DepartureConfig {
    private DepartureConfig() {
    }

    public static boolean isRecommendShownAtLowZoom() {
        return Apollo.getToggle("departure_recommend_low_zoom").allow();
    }
}
