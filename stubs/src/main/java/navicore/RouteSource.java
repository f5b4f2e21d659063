// Stand-in for the navigation engine SDK: RouteSource, a plain type the navigation code hands on.
package navicore;

public class RouteSource {
}
