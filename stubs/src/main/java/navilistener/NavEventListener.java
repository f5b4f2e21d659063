// Stand-in for the navigation engine SDK: NavEventListener, a plain type the navigation code hands on.
package navilistener;

public interface NavEventListener {
}
