// Stand-in for the map router SDK's callback of a stopped navigation.
package com.didichuxing.map.maprouter.sdk.base;

public interface StopNavigationCallback {
    void onStopped();
}
