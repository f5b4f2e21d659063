// Stand-in for the navigation engine SDK: NaviMapListener, a plain type the navigation code hands on.
package navicore;

public interface NaviMapListener {
}
