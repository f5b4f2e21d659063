/*
 * Keeps the given point list itself, not a copy; MapNavigator fills it with two points and a
 * distance rounded to whole meters.
 */
package h0;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * One planned route of a navigation: its points and length in meters.
 */
public class NaviRouteElement {
    public final List<LatLng> points;
    public final int distance;

    public NaviRouteElement(List<LatLng> points, int distance) {
        this.points = points;
        this.distance = distance;
    }
}
