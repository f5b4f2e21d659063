/*
 * Static wrappers that pass a tag and a message straight to Log.w and Log.e.
 */
package n8;

import android.util.Log;

public class Logger {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
