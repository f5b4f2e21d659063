/*
 * Keeps the fused engine's current mode and forwards every change to the engine.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didi.flp.v3.LocationDataCenter;

/** The fused engine's mode, handed to it as its flag. */
public final class FLPManager {

    private static final FLPManager INSTANCE = new FLPManager();
    public volatile int mode;

    public static FLPManager getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
        // Each call forwards to the engine, even when the mode is unchanged.
        this.mode = mode;
        LocationDataCenter.INSTANCE.setFlag(mode);
    }
}
