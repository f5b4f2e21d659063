// Stand-in for the navigation engine SDK: RouteSegment, a plain type the navigation code hands on.
package navmodel;

public class RouteSegment {
}
