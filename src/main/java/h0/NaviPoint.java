/*
 * Mutable location value; MapNavigator reads its coordinates for arrival and car position, and its
 * speed to estimate the remaining time.
 */
package h0;

/**
 * A location fix handed to the navigator: position (GCJ-02), speed in m/s and fix time.
 */
public class NaviPoint {
    public double latitude;
    public double longitude;
    public float speed;
    public long time;

    public NaviPoint(double latitude, double longitude, float speed, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.time = time;
    }
}
