// Stand-in for the navigation engine SDK: NavStartListener, a plain type the navigation code hands on.
package navilistener;

public interface NavStartListener {
}
