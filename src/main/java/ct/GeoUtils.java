/*
 * Coordinate helpers: exact and tolerance-based LatLng comparison, plus a spherical distance in
 * metres.
 */
package ct;

import com.didi.common.map.model.LatLng;

public class GeoUtils {
    public static double DEG_TO_RAD = 0.01745329252d;
    public static double EARTH_RADIUS = 6370693.5d;

    public static boolean isNearlyEqual(double d, double d2) {
        // The tolerance is a float literal widened to double, so it is about 1e-5. For example,
        // 39.900001 and 39.900009 differ by 8e-6 and count as equal.
        return Math.abs(d - d2) <= 1.0E-5f;
    }

    public static boolean isSameLatLng(LatLng latLng, LatLng latLng2) {
        // This is exact double equality, so points with tiny rounding noise count as different
        // here.
        return latLng != null && latLng2 != null && latLng.latitude == latLng2.latitude && latLng.longitude == latLng2.longitude;
    }

    // Great-circle distance by the spherical law of cosines; arguments are lng1, lat1, lng2, lat2 in degrees.
    public static double calculateDistance(double d, double d2, double d3, double d4) {
        double d5 = DEG_TO_RAD;
        double math = Math.sin(d2 * d5) * Math.sin(d4 * d5) + Math.cos(d2 * d5) * Math.cos(d4 * d5) * Math.cos((d * d5) - (d3 * d5));
        // Rounding can push the cosine slightly past ±1 for identical or antipodal points, and
        // Math.acos would then return NaN. With the clamp, identical points give 0.
        if (math > 1.0d) {
            math = 1.0d;
        }
        if (math < -1.0d) {
            math = -1.0d;
        }
        return EARTH_RADIUS * Math.acos(math);
    }

    public static boolean isNearlySameLatLng(LatLng latLng, LatLng latLng2) {
        return latLng != null && latLng2 != null && isNearlyEqual(latLng.latitude, latLng2.latitude) && isNearlyEqual(latLng.longitude, latLng2.longitude);
    }
}
