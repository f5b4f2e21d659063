// Stand-in for the navigation engine SDK's Mercator point (x in longitude, y in latitude).
package geo;

public class GeoPoint {
    public double latitude;
    public double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
