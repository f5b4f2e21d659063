// Stand-in for the POI SDK's request parameters of a POI selection (who asks, for which address
// type, in which map and coordinate system, its start/end and search target); the type parameters
// are the caller's own extras.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import df0.UserInfoCallback;

public class PoiSelectParam<T1, T2> implements Cloneable {
    public String userId;
    public String requestScene;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public int addressType;
    public String entrancePageId;
    public UserInfoCallback getUserInfoCallback;
    public RpcPoi searchTargetAddress;
    public PoiAddressPair startPoiAddressPair;
    public PoiAddressPair endPoiAddressPair;

    public boolean hasEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.rpcPoi != null;
    }

    @Override
    public PoiSelectParam<T1, T2> clone() {
        try {
            return (PoiSelectParam<T1, T2>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
