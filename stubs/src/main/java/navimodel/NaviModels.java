// Stand-in for the navigation engine SDK: NaviModels, a plain type the navigation code hands on.
package navimodel;

public class NaviModels {
    public static class GuideInfo {
    }
    public static class MarkerSection {
    }
    public static class RouteRequest {
    }
    public static class RouteStats {
    }
    public static class SectionInfo {
    }
    public static class TrafficState {
    }
}
