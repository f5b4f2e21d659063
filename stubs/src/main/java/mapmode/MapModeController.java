// Stand-in for the navigation map-mode controller and its listener (types only).
package mapmode;

public class MapModeController {

    public interface Listener {
    }
}
