// Stand-in for the navigation engine SDK: CarInfoListener, a plain type the navigation code hands on.
package naviapi;

public interface CarInfoListener {
}
