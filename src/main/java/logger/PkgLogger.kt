/*
 * Sends info lines, and error lines with an optional throwable, under one fixed tag.
 */
package logger

import android.util.Log

/** Log of the offline-package store. */
object PkgLogger {
    private const val TAG = "PkgLogger"

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String, tr: Throwable?) {
        Log.e(TAG, msg, tr)
    }
}
