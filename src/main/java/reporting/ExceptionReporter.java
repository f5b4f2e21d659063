/*
 * Writes at error level with the tag ExceptionReporter and the fixed message "caught exception".
 */
package reporting;

import android.util.Log;

/**
 * Reports a caught exception: its stack goes to the log.
 */
public class ExceptionReporter {

    public static final String TAG = "ExceptionReporter";

    public static void report(Throwable th) {
        Log.e(TAG, "caught exception", th);
    }
}
