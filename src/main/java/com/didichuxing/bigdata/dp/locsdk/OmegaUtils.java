/*
 * Decides by chance whether an event is sampled.
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class OmegaUtils {

    private OmegaUtils() {
    }

    /** True for about percent in 100 calls. */
    public static boolean shouldSample(int percent) {
        // A percent of 0 or less never passes; 100 or more always does.
        return Math.random() * 100 < percent;
    }
}
