// Stand-in for the navigation engine SDK: RoutePlan, a plain type the navigation code hands on.
package navmodel;

public class RoutePlan {
}
