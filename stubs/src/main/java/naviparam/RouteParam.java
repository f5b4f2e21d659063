// Stand-in for the navigation engine SDK: RouteParam, a plain type the navigation code hands on.
package naviparam;

public interface RouteParam {
}
