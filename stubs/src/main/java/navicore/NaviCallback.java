// Stand-in for the navigation engine SDK: NaviCallback, a plain type the navigation code hands on.
package navicore;

public interface NaviCallback {
}
