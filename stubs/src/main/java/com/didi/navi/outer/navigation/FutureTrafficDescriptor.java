// Stand-in for the navigation engine SDK's future-traffic tag on a route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{toastInfo=" + toastInfo + ", tagValue=" + tagValue + ", tagPosition=" + tagPosition + "}";
    }
}
