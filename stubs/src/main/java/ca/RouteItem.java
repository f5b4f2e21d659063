// Stand-in for the navigation engine's planned route item: the points of one route and its length.
package ca;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteItem {
    public String routeId;
    public List<LatLng> points = new ArrayList<>();
    public int distanceMeters;
}
