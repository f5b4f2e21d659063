// Stand-in for the navigation engine SDK's route request: start, via points and end; its points are the route.
package naviroute;

import com.didi.map.outer.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class NavRoute {
    public String routeId;
    public NavPoint from;
    public NavPoint to;
    public final List<NavPoint> passPoints = new ArrayList<>();

    /** The route drawn straight through the request's points: start, via points, end. */
    public ArrayList<LatLng> getPoints() {
        ArrayList<LatLng> points = new ArrayList<>();
        if (from != null && from.point != null) {
            points.add(from.point);
        }
        for (NavPoint pass : passPoints) {
            if (pass != null && pass.point != null) {
                points.add(pass.point);
            }
        }
        if (to != null && to.point != null) {
            points.add(to.point);
        }
        return points;
    }
}
