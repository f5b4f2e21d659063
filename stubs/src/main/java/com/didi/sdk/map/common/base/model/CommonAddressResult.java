// Stand-in for the map SDK's address result of a pin: the chosen address, the operation that led
// to it, where it came from ("backend", "none", ...) and the POIs found around it.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressResult {
    private final RpcPoi address;
    private final String operation;
    private final String addressSource;
    private final List<RpcPoi> poiList;

    public CommonAddressResult(RpcPoi address, String operation, String addressSource, List<RpcPoi> poiList) {
        this.address = address;
        this.operation = operation;
        this.addressSource = addressSource;
        this.poiList = poiList == null ? new ArrayList<>() : poiList;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public String getOperation() {
        return operation;
    }

    public String getAddressSource() {
        return addressSource;
    }

    public List<RpcPoi> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" + address + ", " + operation + ", " + addressSource + ", " + poiList.size() + " pois}";
    }
}
