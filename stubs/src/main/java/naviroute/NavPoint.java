// Stand-in for the navigation engine SDK's route point.
package naviroute;

import com.didi.map.outer.model.LatLng;

public class NavPoint {
    public LatLng point;
    public String name;
    public String uid;

    public NavPoint() {
    }

    public NavPoint(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }

    public NavPoint copy() {
        NavPoint copy = new NavPoint(point == null ? null : new LatLng(point), name);
        copy.uid = uid;
        return copy;
    }
}
