// Stand-in for the navigation engine SDK: NaviObserver, a plain type the navigation code hands on.
package navibase;

public interface NaviObserver {
}
