// Stand-in for the departure-selection SDK's data store: keeps the departure set last and the
// number of departure updates; no recommend server (no points), sensing is off, no fence.
package com.didi.sdk.map.mappoiselect;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

public class DepartureDataManager {
    private static final DepartureDataManager INSTANCE = new DepartureDataManager();
    private DepartureAddress departureAddress;
    private int requestTimes;

    public static DepartureDataManager getInstance() {
        return INSTANCE;
    }

    public DepartureAddress getDepartureAddress() {
        return departureAddress;
    }

    public boolean isSensingEnabled() {
        return false;
    }

    public List<RpcPoi> getRecommendPois() {
        return new ArrayList<>();
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public FenceInfo getFenceInfo() {
        return null;
    }

    public void updateDeparture(RpcPoi poi, boolean isRecommend, LatLng latLng, String callFrom, boolean fromClick,
                                String sessionId, String op, String source, String scene) {
        requestTimes++;
        departureAddress = new DepartureAddress(poi, isRecommend);
    }
}
