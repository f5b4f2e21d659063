// Stand-in for the navigation engine's route end point: a place and its name.
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public LatLng point;
    public String name;

    public NaviPoi(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }
}
