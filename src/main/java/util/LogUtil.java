/*
 * Writes a message to the Android log at error level.
 */
package util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
