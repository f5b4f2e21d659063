/*
 * Writes TTS messages at info level, under the tag Tts, through the business logger.
 */
package ttscommon

import com.didi.sdk.business.api.LogHolder

object TtsLogger {
    @JvmStatic
    fun log(msg: String) {
        LogHolder.getLogger().info("Tts", msg)
    }
}
