/*
 * Both methods query the toggle again on every call, so a change is seen without a restart.
 */
package allscene;

import com.didichuxing.apollo.sdk.Apollo;

/** The all-scene fused location, switched by the Apollo toggle "locsdk_all_scene" (param delay_time). */
public final class AllSceneHelper {

    public static final String TOGGLE = "locsdk_all_scene";

    private AllSceneHelper() {
    }

    public static boolean isAllScene() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static int getDelayTime() {
        // The 0 is returned when the experiment sets no delay_time.
        return Apollo.getToggle(TOGGLE).getExperiment().getParam("delay_time", 0);
    }
}
