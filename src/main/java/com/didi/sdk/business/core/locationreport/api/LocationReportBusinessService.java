package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.locationreport.AssistantReceiver;

/**
 * The location-report business: start() schedules the periodic collect-info upload.
 */
public final class LocationReportBusinessService {

    private static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService();

    public static LocationReportBusinessService getInstance() {
        return INSTANCE;
    }

    public void start() {
        AssistantReceiver.scheduleAlarm();
    }
}
