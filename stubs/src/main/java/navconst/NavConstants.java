// Stand-in for the navigation engine SDK's constants: toggle names.
package navconst;

public final class NavConstants {
    public static final String DidiTraverId = "didi_traver_id";

    private NavConstants() {
    }
}
