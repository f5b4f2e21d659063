package tracking;

/**
 * Tracking fields sent with a request.
 */
public class TrackParams {
}
