// Stand-in for the navigation engine SDK: RouteOverlay, a plain type the navigation code hands on.
package navapi;

public class RouteOverlay {
}
