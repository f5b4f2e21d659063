// Stand-in for the navigation engine SDK's navigation view controller: the DiDi map it draws on and its route bubble markers.
package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MultiRouteMarker;
import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    public final DidiMap didiMap;
    public final ArrayList<MultiRouteMarker> routeMarkers = new ArrayList<>();
    public boolean refreshBlocked;

    public NavigationController(DidiMap didiMap) {
        this.didiMap = didiMap;
    }

    public DidiMap getDidiMap() {
        return didiMap;
    }

    public boolean isRefreshBlocked() {
        return refreshBlocked;
    }

    public List<MultiRouteMarker> getMultiRouteMarkers() {
        return routeMarkers;
    }

    public ArrayList<MultiRouteMarker> getRouteMarkers() {
        return routeMarkers;
    }
}
