// Stand-in for the navigation engine SDK's lane switches: each is a toggle of the Apollo stand-in (absent is off).
package navmodel;

public class NavConfig {
    public static final String HOV_LANE_DISABLED = "hawaii_hov_lane_disabled";

    public static boolean isHovLaneDisabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle(HOV_LANE_DISABLED).allow();
    }
}
