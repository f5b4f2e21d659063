package ca;

/**
 * Listener the navigation controller is given for location updates.
 */
public interface LocationListener {
}
