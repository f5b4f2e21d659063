// Stand-in for the common map SDK's route info: the events along a route.
package com.didi.common.map.model;

public class RouteInfo {

    public static class RouteEvent {
    }
}
