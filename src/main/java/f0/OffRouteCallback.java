/*
 * The callback receives the NaviPoint where the car left the route.
 */
package f0;

/**
 * Told when the car leaves the planned route.
 */
public interface OffRouteCallback {

    void onOffRoute(h0.NaviPoint location);
}
