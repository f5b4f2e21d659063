/*
 * Contract a host implements to expose its current order, driver, city, location and place
 * context, and to receive refresh, data-request, active and loading signals.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import tracking.TrackParams;

public interface HostInfo {

    void refresh();

    void requestData(boolean forceUpdate, TrackParams pars);

    void setActive(boolean flag);

    void setLoading(boolean loadingStatus);

    String getOrderId();

    Latlng getLocation();

    RpcPoiBaseInfo getPoiInfo();

    String getDriverId();

    String getCityName();

    String getCityId();

}
