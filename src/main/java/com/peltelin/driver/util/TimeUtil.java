/*
 * Wraps System.currentTimeMillis, the clock ServerTimeUtil also reads, so both share one source.
 */
package com.peltelin.driver.util;

/**
 * Time of the device.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
