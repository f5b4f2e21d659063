// Stand-in for the map router SDK's pick-up route: navigated to the passenger.
package com.didichuxing.map.maprouter.sdk.base;

public interface PickupRouteContract extends NavigationContract {
    void onRoadNameChanged(String name);

    boolean isSilentMode();
}
