// Stand-in for the navigation engine SDK: NaviOptions, a plain type the navigation code hands on.
package navimodel;

public class NaviOptions {
}
