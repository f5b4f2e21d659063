/*
 * Judges confidence from the newest fix LocationStorage holds, checked afresh on each call.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** Low confidence: no fix yet, or the newest is less accurate than LOW_ACCURACY_M. */
public final class DIDILocationLowConfidenceHelper {

    public static final float LOW_ACCURACY_M = 100f;
    private static final DIDILocationLowConfidenceHelper INSTANCE = new DIDILocationLowConfidenceHelper();

    public static DIDILocationLowConfidenceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLowConfidence() {
        DIDILocation loc = LocationStorage.getInstance().getLastLocation();
        // An accuracy of exactly 100 is not low, while 100.5 is; having no fix at all counts as
        // low.
        return loc == null || loc.getAccuracy() > LOW_ACCURACY_M;
    }
}
