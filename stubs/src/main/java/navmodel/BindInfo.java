// Stand-in for the navigation engine SDK's bind record: a fix in, the point attached to the route out.
package navmodel;

import com.didi.map.outer.model.LatLng;

public class BindInfo {
    public LatLng attached;
    public float direction;
    public float locationAccuracy;
    public float velocity;
    public long timeStamp;
    public int prePointIndex = -1;
    public double shapeOffset;
    public boolean isValidAttach;
}
