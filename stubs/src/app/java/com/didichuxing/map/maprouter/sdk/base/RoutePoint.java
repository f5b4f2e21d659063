// Stand-in for the map router SDK's route point: position, name and POI id.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class RoutePoint {
    public final LatLng latLng;
    public final String name;
    public final String poiId;

    public RoutePoint(LatLng latLng, String name, String poiId) {
        this.latLng = latLng;
        this.name = name;
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return name + "(" + latLng.latitude + "," + latLng.longitude + ")";
    }
}
