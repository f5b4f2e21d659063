/*
 * Reads remote toggles for map zoom levels, drag-adsorb rates and feature switches, and falls back
 * to hard-coded defaults when a toggle is off. Every getter queries its toggle again on each call
 * and caches nothing, so results can change at runtime once remote values update. The level
 * getters differ only in toggle, parameter key and default: 17 for normal levels, 14 for minimum
 * levels and 18 for the confirm page.
 */
package ct;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapLevelConfig {
    public static final String CONFIRM_START_MAP_LEVEL_KEY = "map_confirmstart_bestview_maplevel_android";
    public static final float DEFAULT_ADSORB_RATE = 0.05f;
    public static final float DEFAULT_CONFIRM_LEVEL_VAL = 18.0f;
    public static final float DEFAULT_LEVEL_VAL = 17.0f;
    public static final float DEFAULT_MIN_LEVEL_VAL = 14.0f;
    public static final String DISABLE_FIX_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";
    public static final String HOMEPAGE_MAP_LEVEL_KEY = "map_homepage_bestview_maplevel_android";
    public static final String KF_HOMEPAGE_MAP_LEVEL_KEY = "kf_homepage_bestview_maplevel_AB";
    public static final String MAP_BUG_FIX_RESET_CONTROL_KEY = "map_bug_fix_reset_control";
    public static final String MIN_MAP_LEVEL_KEY = "min_maplevel";
    public static final String MIN_MAP_LEVEL_WIDGET_KEY = "min_maplevel_widget";
    public static final String NORMAL_MAP_LEVEL_KEY = "normal_maplevel";
    public static final String NORMAL_MAP_LEVEL_WIDGET_KEY = "normal_maplevel_widget";
    public static final String REMOVE_FENCE_BEFORE_REQUEST_KEY = "remove_fence_before_request";
    public static final String REMOVE_REGO_REPLACE_KEY = "remove_rego_replace";
    public static final String ROAM_FOLD_STRATEGY_KEY = "roam_mapPickUpTitle_foldStrategy";
    public static final String TAG = "hundredfiftyoneiddcgrvo";

    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        return Apollo.getToggle("android_enable_distance_adsorb_after_poi").allow();
    }

    /**
     * When z2 is true, the plain normal_maplevel key is used and z is ignored. Otherwise z picks
     * the widget key. With the toggle off, the result is 17.
     */
    public static float getNormalMapLevel(boolean z, boolean z2) {
        IToggle toggle = Apollo.getToggle("map_homepage_bestview_maplevel_android");
        if (toggle.allow()) {
            if (z2) {
                return toggle.getExperiment().getParam(NORMAL_MAP_LEVEL_KEY, Float.valueOf(17.0f)).floatValue();
            }
            return toggle.getExperiment().getParam(z ? NORMAL_MAP_LEVEL_WIDGET_KEY : NORMAL_MAP_LEVEL_KEY, Float.valueOf(17.0f)).floatValue();
        }
        return 17.0f;
    }

    /**
     * str names the scene. "homepage" reads the homepage toggle, where z picks the widget key.
     * "pickupconfirm" reads the confirm-page toggle and has no widget variant. Any other scene, or
     * a toggle that is off, gives 14.
     */
    public static float getMinMapLevel(String str, boolean z) {
        if ("homepage".equals(str)) {
            IToggle toggle = Apollo.getToggle("map_homepage_bestview_maplevel_android");
            if (toggle.allow()) {
                return toggle.getExperiment().getParam(z ? MIN_MAP_LEVEL_WIDGET_KEY : MIN_MAP_LEVEL_KEY, Float.valueOf(14.0f)).floatValue();
            }
        } else if ("pickupconfirm".equals(str)) {
            IToggle toggle2 = Apollo.getToggle(CONFIRM_START_MAP_LEVEL_KEY);
            if (toggle2.allow()) {
                return toggle2.getExperiment().getParam(MIN_MAP_LEVEL_KEY, Float.valueOf(14.0f)).floatValue();
            }
        }
        return 14.0f;
    }

    public static boolean isRemoveFenceBeforeRequest() {
        // The experiment parameter is read without checking allow(). Only the value 1 enables the
        // switch, and an absent parameter defaults to 0.
        return Apollo.getToggle("map_bug_fix_reset_control").getExperiment().getParam(REMOVE_FENCE_BEFORE_REQUEST_KEY, 0).intValue() == 1;
    }

    public static float getAdsorbRate(int i) {
        IToggle toggle = Apollo.getToggle("drag_map_5-1-0");
        // Here i is the map drag count, traced as follows. With the toggle off, the result is
        // 0.05. With the toggle on, 0 reads max_range, 1 reads middle_range, above 1 reads
        // min_range, and a negative count falls back to 0.05. Each remote value is a string parsed
        // by Float.parseFloat, so a non-numeric value throws NumberFormatException. For example,
        // i=3 with the toggle on returns parseFloat of min_range.
        float parseFloat = toggle.allow() ? i != 0 ? i != 1 ? i > 1 ? Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.05")) : DEFAULT_ADSORB_RATE : Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.05")) : Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05")) : DEFAULT_ADSORB_RATE;
        MapPoiUtils.logDebug(TAG, "getAdosorbRate-toggle.allow()=" + toggle.allow() + "--nearestRate=" + parseFloat + "--mapdragTimes=" + i);
        return parseFloat;
    }

    public static float getConfirmMapLevel() {
        IToggle toggle = Apollo.getToggle(CONFIRM_START_MAP_LEVEL_KEY);
        if (toggle.allow()) {
            // The confirm page reuses the normal_maplevel key under its own toggle, with a default
            // of 18 rather than 17.
            return toggle.getExperiment().getParam(NORMAL_MAP_LEVEL_KEY, Float.valueOf(DEFAULT_CONFIRM_LEVEL_VAL)).floatValue();
        }
        return DEFAULT_CONFIRM_LEVEL_VAL;
    }

    public static float getKfMinMapLevel() {
        // Uses the min_maplevel key under a separate toggle and defaults to 14 like the other
        // minimum levels.
        IToggle toggle = Apollo.getToggle("kf_homepage_bestview_maplevel_AB");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(MIN_MAP_LEVEL_KEY, Float.valueOf(14.0f)).floatValue();
        }
        return 14.0f;
    }

    public static boolean isRemoveRegoReplace() {
        // Same pattern as isRemoveFenceBeforeRequest: the same toggle, no allow() check, and the
        // switch is on only when the value is 1.
        return Apollo.getToggle("map_bug_fix_reset_control").getExperiment().getParam(REMOVE_REGO_REPLACE_KEY, 0).intValue() == 1;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisableFixMoveMapToRgeo() {
        return Apollo.getToggle(DISABLE_FIX_MOVE_MAP_TO_RGEO).allow();
    }

    public static boolean isRoamFoldStrategyEnabled() {
        return Apollo.getToggle(ROAM_FOLD_STRATEGY_KEY).allow();
    }
}
