/*
 * Forwards every call to LogHolder's logger. info, error and exception use one fixed tag, warn
 * passes the message alone, and none of them checks the flag.
 */
package logging

import com.didi.sdk.business.api.LogHolder

/** The speech resources' log, silent until enabled, and the verification entry's log. */
object Logger {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun getInstance(): Logger = this

    fun info(msg: String) = LogHolder.getLogger().info("VelsaZa", msg)
    fun warn(msg: String) = LogHolder.getLogger().warn(msg)
    fun error(msg: String) = LogHolder.getLogger().error("VelsaZa", msg)
    fun exception(msg: String, e: Throwable) = LogHolder.getLogger().error("VelsaZa", msg, e)

    @JvmStatic
    fun log(msg: String) {
        // Only this call reads the volatile flag, so setEnabled called from any thread takes
        // effect on the next call.
        if (enabled) LogHolder.getLogger().info("SpeechRes", msg)
    }
}
