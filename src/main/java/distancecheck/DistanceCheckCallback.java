/*
 * Two outcomes: a distance in whole metres, or a failure with no detail.
 */
package distancecheck;

/**
 * Result of measuring the distance between two places, in metres.
 */
public interface DistanceCheckCallback {
    void onDistanceChecked(int distance);

    void onCheckFailed();
}
