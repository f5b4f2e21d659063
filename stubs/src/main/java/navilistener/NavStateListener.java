// Stand-in for the navigation engine SDK: NavStateListener, a plain type the navigation code hands on.
package navilistener;

public interface NavStateListener {
}
