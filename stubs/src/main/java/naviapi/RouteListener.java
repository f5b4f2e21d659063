// Stand-in for the navigation engine SDK: RouteListener, a plain type the navigation code hands on.
package naviapi;

public interface RouteListener {
}
