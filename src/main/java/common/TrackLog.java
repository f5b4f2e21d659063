/*
 * Writes msg under tag at Android's debug level through Log.d.
 */
package common;

import android.util.Log;

/** Log of the tracker's request store. */
public final class TrackLog {
    private TrackLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
