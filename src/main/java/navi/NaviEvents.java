package navi;

/**
 * Navigation events of an order trip.
 */
public class NaviEvents {

    /** Told of the navigation events. */
    public interface Listener {
    }
}
