// Stand-in for the navigation engine SDK: RouteResult, a plain type the navigation code hands on.
package navmodel;

public class RouteResult {
}
