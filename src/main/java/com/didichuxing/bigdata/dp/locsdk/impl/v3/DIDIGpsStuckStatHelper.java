/*
 * A process-wide on/off flag that start and stop set.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** Whether GPS-stuck statistics are being gathered (during navigation). */
public final class DIDIGpsStuckStatHelper {

    private static final DIDIGpsStuckStatHelper INSTANCE = new DIDIGpsStuckStatHelper();
    /**
     * Volatile; false until start is called.
     */
    public volatile boolean started;

    public static DIDIGpsStuckStatHelper getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
