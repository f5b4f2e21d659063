// Stand-in for the navigation engine SDK: TrafficCallback, a plain type the navigation code hands on.
package naviapi;

public class TrafficCallback {
    public static class TrafficInfo {
    }
}
