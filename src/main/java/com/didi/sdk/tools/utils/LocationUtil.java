/*
 * Checks that a coordinate pair lies within the latitude and longitude ranges and is not exactly
 * 0,0.
 */
package com.didi.sdk.tools.utils;

/**
 * Location checks.
 */
public class LocationUtil {

    /** Within the ranges of latitude and longitude, and not the 0,0 of a missing fix. */
    public static boolean isValidLocation(double latitude, double longitude) {
        // For example, (0, 10) passes, while (0, 0) and (91, 5) fail; NaN fails every comparison,
        // so it is rejected too.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
