// Stand-in for the navigation engine's navigable route: a route item that navigation can follow.
package ca;

public class NaviRoute extends RouteItem {
}
