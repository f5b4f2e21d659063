/*
 * Reports the device time zone's offset from UTC in minutes, with daylight saving included at the
 * current instant.
 */
package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/**
 * Facts about the device's system settings.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The device time zone's current offset from UTC, in minutes, as a string (e.g. "480"). */
    public static String getUtcOffset() {
        // For example, UTC−3:30 gives −12,600,000 ms / 60,000 = "-210".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
