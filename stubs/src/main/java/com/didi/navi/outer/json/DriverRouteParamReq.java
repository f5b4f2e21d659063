// Stand-in for the navigation engine SDK: DriverRouteParamReq, a plain type the navigation views hand on.
package com.didi.navi.outer.json;

public class DriverRouteParamReq {

    public static class RouteParam {
    }

    public static class PassPoint {
    }

    public static class WayPoint {
    }
}
