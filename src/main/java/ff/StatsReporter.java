/*
 * Sends each stat as its own "camera_stats" Omega event, whose attributes hold only that one
 * name-value pair.
 */
package ff;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;

/** Reports a camera stat (name, value) as an Omega event. */
public class StatsReporter {

    public void report(String name, String value) {
        Omega.trackEvent("camera_stats", Collections.singletonMap(name, value));
    }
}
