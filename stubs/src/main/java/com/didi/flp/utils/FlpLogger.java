// Stand-in for the fused-location SDK's logger: lines go to android.util.Log.
package com.didi.flp.utils;

import android.util.Log;

public final class FlpLogger {

    private FlpLogger() {
    }

    public static void log(String msg) {
        Log.i("FLP", msg);
    }
}
