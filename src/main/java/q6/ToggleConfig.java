/*
 * Reads feature switches and experiment parameters by toggle name from a remote toggle SDK,
 * fetching the toggle again on every call. The two numeric getters read a parameter only when the
 * toggle allows it and otherwise return the same default as the parameter's fallback, so a
 * disabled toggle and a missing parameter look alike to callers.
 */
package q6;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ToggleConfig {

    public static final String ANCHOR_POINT_UPLOAD_TOGGLE = "driver_android_anchorpoint_upload_toggle";
    public static final String USE_PUSH_TOGGLE = "android_upload_driver_status_use_push";

    public static final String NAVI_START_VOICE_TOGGLE = "navi_start_voice_new";

    public static int getNaviSpeakMode() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam("speak", 0).intValue() : 0;
    }

    public static int getNaviTimeout() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam("timeout", 600000).intValue() : 600000;
    }

    public static boolean isAnchorPointUploadEnabled() {
        IToggle toggle = Apollo.getToggle(ANCHOR_POINT_UPLOAD_TOGGLE);
        return toggle.allow();
    }

    public static boolean isUsePushEnabled() {
        IToggle toggle = Apollo.getToggle(USE_PUSH_TOGGLE);
        return toggle.allow();
    }

    public static boolean isNaviVoiceEnabled() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_TOGGLE);
        return toggle.allow();
    }
    /**
     * Fixed at 1, whatever any toggle says.
     */
    public static int getConfigVersion() {
        return 1;
    }
}
