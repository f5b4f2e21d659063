// Stand-in for the navigation engine SDK's NaviFlag (handed on only).
package naviflag;

public class NaviFlag {
}
