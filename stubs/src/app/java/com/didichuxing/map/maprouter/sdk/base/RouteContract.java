// Stand-in for the map router SDK's route contract: what a route is drawn from. It sits with the
// app because its navigation callbacks carry the app's h0.VoiceTip.
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

import maporder.MapOrderInfo;

public interface RouteContract {
    RoutePoint getStartPoint();

    RoutePoint getEndPoint();

    MapOrderInfo getOrderInfo();

    MapOrderParams getOrderParams();

    List<PassPoint> getPassPoints();

    String getExtraData();
}
