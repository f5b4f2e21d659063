// Stand-in for the map router SDK's navigation callbacks of a driven route.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;

import h0.VoiceTip;

public interface NavigationContract extends RouteContract {
    void onSpeedInfoUpdate(NavSpeedInfo navSpeedInfo);

    void onNavigationStart();

    void onNavigationStop();

    void onSpeak(String spkText);

    void onEtaEdaUpdate(int eta, int eda);

    void onDistanceUpdate(int distance);

    void onCarPointUpdate(LatLng carPos, LatLng pointPos);

    void onVoiceTip(VoiceTip voiceTip);

    boolean isInterceptEnabled();
}
