// Stand-in for the navigation engine SDK's route plan answer.
package com.didi.navi.outer.json;

public class NavigationData {

    public static class RouteInfo {
    }
}
