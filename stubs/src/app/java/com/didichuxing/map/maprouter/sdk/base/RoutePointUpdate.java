// Stand-in for the map router SDK's route point change: the new end point and its update type.
package com.didichuxing.map.maprouter.sdk.base;

public class RoutePointUpdate {
    public final RoutePoint point;
    public final int updateType;

    public RoutePointUpdate(RoutePoint point) {
        this(point, 0);
    }

    public RoutePointUpdate(RoutePoint point, int updateType) {
        this.point = point;
        this.updateType = updateType;
    }
}
