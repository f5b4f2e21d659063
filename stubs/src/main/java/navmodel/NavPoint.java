// Stand-in for the navigation engine SDK: NavPoint, a plain type the navigation code hands on.
package navmodel;

public class NavPoint {
}
