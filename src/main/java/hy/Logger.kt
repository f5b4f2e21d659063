/*
 * Logcat wrapper that uses caller-given tags; its private constructor leaves the companion's
 * instance, static for Java, as the only object.
 */
package hy

import android.util.Log

/**
 * Log of the JVMTI core.
 */
class Logger private constructor() {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    companion object {
        @JvmStatic
        val instance = Logger()
    }
}
