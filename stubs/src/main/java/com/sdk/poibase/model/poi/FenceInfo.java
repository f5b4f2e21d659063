// Stand-in for the POI SDK's fence around a departure.
package com.sdk.poibase.model.poi;

public class FenceInfo {
    public String fenceId;
}
