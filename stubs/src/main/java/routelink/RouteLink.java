// Stand-in for the navigation engine SDK's RouteLink (handed on only).
package routelink;

public class RouteLink {
}
