/*
 * Error-level Logcat writer; @JvmStatic makes logE callable statically from Java.
 */
package hu

import android.util.Log

/**
 * Error log of the task wrappers in gu.
 */
object Logger {
    private const val TAG = "TheOneExecutors"

    @JvmStatic
    fun logE(msg: String) {
        Log.e(TAG, msg)
    }
}
