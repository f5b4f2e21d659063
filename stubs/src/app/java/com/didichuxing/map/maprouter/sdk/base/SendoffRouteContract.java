// Stand-in for the map router SDK's send-off route: navigated to the destination by way of the
// pass points.
package com.didichuxing.map.maprouter.sdk.base;

public interface SendoffRouteContract extends NavigationContract {
    void onArrivedPassPoint(PassPoint passWayPoint);

    void onArrivedPassPointFor200(PassPoint passWayPoint, boolean show);
}
