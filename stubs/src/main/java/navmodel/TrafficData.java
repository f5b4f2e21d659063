// Stand-in for the navigation engine SDK's traffic of a route.
package navmodel;

public class TrafficData {

    public static class TrafficInfo {
    }
}
