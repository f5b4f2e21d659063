// Stand-in for the POI SDK's POI: its base info, the search it came from and when it was saved.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public String searchId;
    public long curTimeMills;

    @Override
    public String toString() {
        return "RpcPoi{" + (base_info == null ? "null" : base_info.poi_id + " " + base_info.displayname) + "}";
    }
}
