// Stand-in for the map SDK's log: writes through android.util.Log under the tag given.
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {

    private HWLog() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** A debug line of the map SDK's request log. */
    public static void hundredfiftyoneenkeaxpl(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
