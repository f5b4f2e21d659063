/*
 * A single callback with no arguments, so it carries no arrival details.
 */
package f0;

/**
 * Told when the car reaches the destination.
 */
public interface NaviCallback {

    void onArriveDestination();
}
