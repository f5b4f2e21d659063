/*
 * A single eager instance. start() calls AssistantReceiver.scheduleAlarm and then
 * CollectLocationInfoManager.startUpload, in that order, and each call repeats both steps.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.locationreport.AssistantReceiver;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;

/**
 * The location-report business: start() schedules the periodic collect-info upload and starts the
 * collected-location stream (CollectLocationInfoManager, every 3 s).
 */
public final class LocationReportBusinessService {

    private static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService();

    public static LocationReportBusinessService getInstance() {
        return INSTANCE;
    }

    public void start() {
        AssistantReceiver.scheduleAlarm();
        CollectLocationInfoManager.getInstance().startUpload();
    }
}
