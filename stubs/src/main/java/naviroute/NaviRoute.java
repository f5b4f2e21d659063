// Stand-in for the navigation engine SDK's current route as the route manager reports it.
package naviroute;

public class NaviRoute {
    public String routeId;

    public String getRouteId() {
        return routeId;
    }
}
