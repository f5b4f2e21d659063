/*
 * Holds a resource URL and a version; the manager builds its cache key from the version.
 */
package app.trafficlight;

public class TrafficLightResValue {
    public String mResUrl;
    public long mVersion;

    @Override
    public String toString() {
        return "TrafficLightResValue:" + mResUrl + "," + mVersion;
    }
}
