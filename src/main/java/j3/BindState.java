/*
 * Groups a validity flag with a route match result and attached bind info.
 */
package j3;

import navmodel.BindInfo;
import navmodel.RouteMatchInfo;

public class BindState {
    public boolean valid;
    public RouteMatchInfo matchInfo;
    public BindInfo attachedInfo;
}
