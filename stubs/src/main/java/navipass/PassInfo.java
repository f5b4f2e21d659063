// Stand-in for the navigation engine SDK's via point in guidance.
package navipass;

public class PassInfo {
    public final long index;
    public final naviroute.NavPoint point;

    public PassInfo(long index, naviroute.NavPoint point) {
        this.index = index;
        this.point = point;
    }
}
