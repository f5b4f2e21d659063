// Stand-in for the navigation engine SDK's lane guidance: lane types, directions and properties, one char per lane.
package engine;

public class LaneInfo {
    public String lane;
    public String newFlag;
    public String property;
}
