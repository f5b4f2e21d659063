/*
 * Holds only static members.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.LogHolder;

/**
 * The location-report business; its log lines go to the app's logger under one tag.
 */
public class LocationReportBusinessServiceProviderImpl {

    public static final String TAG = "LocationReport";

    /** The caller's tag goes before the message. */
    public static void logInfo(String tag, String msg) {
        // Nothing is put between the two parts, so logInfo("Upload: ", "ok") logs "Upload: ok"
        // under LocationReport.
        LogHolder.getLogger().info(TAG, tag + msg);
    }
}
