// Stand-in for the navigation engine SDK's via place of a route.
package navroute;

import com.didi.map.outer.model.LatLng;

public class PassPlaceInfo {
    public int pointIndex;
    public int coorIndex;
    public LatLng poiLatlng;
    public String name;
    public String uid;
    public String addr;
}
