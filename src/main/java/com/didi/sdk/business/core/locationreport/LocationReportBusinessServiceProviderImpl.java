package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.LogHolder;

/**
 * The location-report business; its log lines go to the app's logger under one tag.
 */
public class LocationReportBusinessServiceProviderImpl {

    public static final String TAG = "LocationReport";

    public static void logMessage(String msg) {
        LogHolder.getLogger().info(TAG, msg);
    }
}
