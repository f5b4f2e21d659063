// Stand-in for the DiDi map SDK: TrafficEventRoutePoint, a plain type the navigation code hands on.
package com.didi.map.base;

public class TrafficEventRoutePoint {
}
