/*
 * Writes each message as a debug-level line under one fixed tag.
 */
package l;

import android.util.Log;

/**
 * Log of the message segmenter.
 */
public class LogUtil {

    private static final String TAG = "MessageSegmenter";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
