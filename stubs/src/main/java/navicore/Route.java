// Stand-in for the navigation engine SDK: Route, a plain type the navigation code hands on.
package navicore;

public class Route {
}
