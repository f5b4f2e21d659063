// Stand-in for the navigation engine SDK's RouteFlag (handed on only).
package routeflag;

public class RouteFlag {
}
