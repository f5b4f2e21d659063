// Stand-in for the POI SDK's start/end address of a selection.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

public class PoiAddressPair {
    public RpcPoi rpcPoi;

    public PoiAddressPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public boolean isRpcPoiValid() {
        return rpcPoi != null && rpcPoi.isBaseInfoValid();
    }
}
