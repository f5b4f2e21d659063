// Stand-in for the navigation engine SDK: NaviLocation, a plain type the navigation code hands on.
package naviapi;

public class NaviLocation {
}
