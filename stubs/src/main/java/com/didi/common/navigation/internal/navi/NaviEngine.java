// Stand-in for the common map's navigation engine: keeps the location, route points and GPS fix it is given.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class NaviEngine {
    public final MapVendor vendor;
    public LatLng location;
    public final List<LatLng> routePoints = new ArrayList<>();
    public Object gpsLocation;

    public NaviEngine(MapVendor vendor) {
        this.vendor = vendor;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setRoutePoints(List<LatLng> points) {
        routePoints.clear();
        if (points != null) {
            routePoints.addAll(points);
        }
    }

    public void setGpsLocation(Object gpsLocation) {
        this.gpsLocation = gpsLocation;
    }
}
