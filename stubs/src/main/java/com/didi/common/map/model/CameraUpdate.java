// Stand-in for the common map SDK's camera update: a new target and/or zoom (null keeps the current one).
package com.didi.common.map.model;

public class CameraUpdate {
    public final LatLng target;
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
