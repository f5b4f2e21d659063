/*
 * Writes msg at debug level under the fixed tag "Tracker".
 */
package q50;

import android.util.Log;

/**
 * The tracker's debug log.
 */
public class LogUtils {
    public static void logDebug(String msg) {
        Log.d("Tracker", msg);
    }
}
