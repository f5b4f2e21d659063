/*
 * Serializable, so it can travel in a Bundle. UploadServiceController turns an instance found
 * there into a nested JSON object with Gson.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;

import java.io.Serializable;

/**
 * What one collect-info upload reports: the order, the fix's source, the business status, the
 * serving state and the car level (business id).
 */
public class CollectInfo implements Serializable {
    public FilterOrderI mOrder;
    public int gpsSource;
    public int bizStatus;
    public int state;
    public int carLevel;
}
