/*
 * Queried on demand; returns a single NaviPoint, not a stream of updates.
 */
package f0;

/**
 * Gives the navigator the newest location it knows.
 */
public interface LatestLocationListener {

    h0.NaviPoint getLatestLocation();
}
