/*
 * Takes a boxed Boolean, so a caller may also pass null.
 */
package distancemodel;

/**
 * Told whether a picked place is within range.
 */
public interface DistanceResultCallback {
    void onDistanceResult(Boolean inRange);
}
