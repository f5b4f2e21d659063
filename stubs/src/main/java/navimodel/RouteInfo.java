// Stand-in for the navigation engine SDK's route in guidance: its points and straight-line length in metres.
package navimodel;

import com.didi.map.outer.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class RouteInfo {
    public String routeId;
    public final List<LatLng> points = new ArrayList<>();
    public long distance;

    public RouteInfo(String routeId, List<LatLng> points) {
        this.routeId = routeId;
        this.points.addAll(points);
        for (int i = 1; i < points.size(); i++) {
            distance += Math.round(meters(points.get(i - 1), points.get(i)));
        }
    }

    private static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
