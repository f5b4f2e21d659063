package logging

import com.didi.sdk.business.api.LogHolder

/** The speech resources' log; silent until enabled. */
object Logger {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun log(msg: String) {
        if (enabled) LogHolder.getLogger().info("SpeechRes", msg)
    }
}
