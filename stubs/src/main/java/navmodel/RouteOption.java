// Stand-in for the navigation engine SDK: RouteOption, a plain type the navigation code hands on.
package navmodel;

public class RouteOption {
}
