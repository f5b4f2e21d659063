// Stand-in for the navigation engine SDK: NaviBase, a plain type the navigation code hands on.
package navibase;

public interface NaviBase {
}
