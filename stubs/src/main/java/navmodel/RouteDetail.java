// Stand-in for the navigation engine SDK: RouteDetail, a plain type the navigation views hand on.
package navmodel;

public class RouteDetail {
}
