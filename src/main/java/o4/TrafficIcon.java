package o4;

/**
 * A traffic icon on the road-condition bar.
 */
public class TrafficIcon {
}
