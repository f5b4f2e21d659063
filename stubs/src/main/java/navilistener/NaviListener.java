// Stand-in for the navigation engine SDK: NaviListener, a plain type the navigation code hands on.
package navilistener;

public interface NaviListener {
}
