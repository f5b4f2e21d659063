/*
 * Each call builds a fresh map of the keyword, stack, message and SystemInfoHookUtil.LOG_VERSION.
 * It sends the map as one EVENT_PRIVACY_REPORT event, and null values go into the map as they are.
 */
package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks reads of privacy-protected device data: what was read and the stack that read it.
 */
public class PrivacyTracker {

    public static final String EVENT_PRIVACY_REPORT = "kf_privacy_report";

    public static void trackKfPrivacyReport(String keyWord, String stack, String messText) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("stack", stack);
        params.put("message", messText);
        params.put("version", SystemInfoHookUtil.LOG_VERSION);
        Omega.trackEvent(EVENT_PRIVACY_REPORT, params);
    }
}
