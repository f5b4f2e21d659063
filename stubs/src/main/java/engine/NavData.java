// Stand-in for the navigation engine SDK: NavData, a plain type the navigation code hands on.
package engine;

public class NavData {
    public static class BoundingInfo {
    }
    public static class GuideInfo {
    }
    public static class LaneGroup {
    }
    public static class MatchInfo {
    }
    public static class RouteBindInfo {
    }
    public static class TrafficEvent {
    }
}
