/*
 * Each method passes the tag and message unchanged to the matching Log level; @JvmStatic lets Java
 * call them as static methods.
 */
package df0

import android.util.Log

/**
 * Tagged log lines through android.util.Log.
 */
object LogFacade {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
