// Stand-in for the departure-selection SDK's parameters, handed in by the page that shows the map.
package com.didi.sdk.map.mappoiselect.extra;

import android.content.Context;

import com.didi.common.map.Map;

public interface IDepartureParamModel {
    Context getContext();

    Map getMap();

    String getCallFrom();

    String getDepartureScene();

    String getPhone();
}
