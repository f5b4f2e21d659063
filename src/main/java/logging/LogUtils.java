/*
 * Passes a tag and a message straight to the platform log at info level.
 */
package logging;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
