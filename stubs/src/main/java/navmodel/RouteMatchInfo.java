// Stand-in for the navigation engine SDK: RouteMatchInfo, a plain type the navigation code hands on.
package navmodel;

public class RouteMatchInfo {
}
