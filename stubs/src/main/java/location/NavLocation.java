// Stand-in for the navigation engine SDK: NavLocation, a plain type the navigation code hands on.
package location;

public class NavLocation {
}
