// Stand-in for the trace SDK's switch: keeps whether tracing is on; nothing is uploaded.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceCallback {

    private static final TraceCallback INSTANCE = new TraceCallback();
    public volatile boolean enabled;

    public static TraceCallback getInstance(Context context) {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
