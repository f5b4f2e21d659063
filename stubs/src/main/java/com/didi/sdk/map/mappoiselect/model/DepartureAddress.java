// Stand-in for the departure-selection SDK's departure: the POI and whether it is a recommended one.
package com.didi.sdk.map.mappoiselect.model;

import com.sdk.poibase.model.RpcPoi;

public class DepartureAddress {
    private final RpcPoi poi;
    private final boolean recommendPoi;

    public DepartureAddress(RpcPoi poi, boolean recommendPoi) {
        this.poi = poi;
        this.recommendPoi = recommendPoi;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public boolean isRecommendPoi() {
        return recommendPoi;
    }
}
