/*
 * Divides TimeUtil's milliseconds by 1000, truncating, so 1999 ms gives 1 second.
 */
package com.peltelin.driver.util;

/**
 * The server's time, as the app knows it: the device time.
 */
public final class ServerTimeUtil {

    private ServerTimeUtil() {
    }

    /** Now, in seconds since the epoch. */
    public static long getCurrentTimestampSeconds() {
        return TimeUtil.currentTime() / 1000;
    }
}
