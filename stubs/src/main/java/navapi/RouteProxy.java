// Stand-in for the navigation engine SDK's route proxy: another source of a route's points.
package navapi;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import java.util.List;

public interface RouteProxy {
    List<NavigationNodeDescriptor> getWayPoints();

    List<LatLng> getRoutePoints();
}
