// Stand-in for the navigation engine SDK: OverSpeedListener, a plain type the navigation code hands on.
package naviapi;

public interface OverSpeedListener {
}
