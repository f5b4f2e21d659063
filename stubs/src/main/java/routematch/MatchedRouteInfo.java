// Stand-in for the navigation engine SDK: MatchedRouteInfo, a plain type the navigation code hands on.
package routematch;

public class MatchedRouteInfo {
}
