// Stand-in for the map router SDK's pass point (stopover): name, POI, address, position and stop id.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class PassPoint {
    public final String name;
    public final String poiId;
    public final String address;
    public final LatLng pointLatLng;
    public final String pointPosition;

    public PassPoint(String name, String poiId, String address, LatLng pointLatLng, String pointPosition) {
        this.name = name;
        this.poiId = poiId;
        this.address = address;
        this.pointLatLng = pointLatLng;
        this.pointPosition = pointPosition;
    }

    @Override
    public String toString() {
        return name + "@" + pointPosition;
    }
}
