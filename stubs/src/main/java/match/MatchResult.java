// Stand-in for the navigation engine SDK's match of a point to a route section.
package match;

import com.didi.map.outer.model.LatLng;

public class MatchResult {
    public LatLng attached;
    public int prePointIndex = -1;
    public double shapeOffset;
}
