// Stand-in for the navigation engine SDK's projection: LatLng to Web Mercator metres and back.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;
import geo.GeoPoint;

public final class MercatorUtils {

    private static final double HALF = 20037508.34;

    private MercatorUtils() {
    }

    public static GeoPoint toMercator(LatLng latLng) {
        if (latLng == null) {
            return new GeoPoint(0, 0);
        }
        double x = latLng.longitude * HALF / 180;
        double y = Math.log(Math.tan((90 + latLng.latitude) * Math.PI / 360)) / (Math.PI / 180) * HALF / 180;
        return new GeoPoint(y, x);
    }

    public static LatLng toLatLng(double x, double y) {
        double lng = x / HALF * 180;
        double lat = 180 / Math.PI * (2 * Math.atan(Math.exp(y / HALF * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
