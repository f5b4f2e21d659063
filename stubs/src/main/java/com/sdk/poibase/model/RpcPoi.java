// Stand-in for the POI SDK's POI: its base info, extended info, the search it came from and when
// it was saved.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public String searchId;
    public long curTimeMills;
    public RpcPoiExtendInfo extend_info;

    public RpcPoi() {
    }

    /** A copy of the given POI (its info objects are shared). */
    public RpcPoi(RpcPoi other) {
        base_info = other.base_info;
        searchId = other.searchId;
        curTimeMills = other.curTimeMills;
        extend_info = other.extend_info;
    }

    /** Base info with a POI id. */
    public boolean isBaseInfoValid() {
        return base_info != null && base_info.poi_id != null && !base_info.poi_id.isEmpty();
    }

    @Override
    public String toString() {
        return "RpcPoi{" + (base_info == null ? "null" : base_info.poi_id + " " + base_info.displayname) + "}";
    }
}
