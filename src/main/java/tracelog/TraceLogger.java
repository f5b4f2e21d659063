/*
 * Writes trace messages to logcat at debug level, under the caller's tag.
 */
package tracelog;

import android.util.Log;

/**
 * The call tracer's log.
 */
public class TraceLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
