/*
 * Writes info and error lines under the "SpeechRes" tag, fetching the logger from LogHolder on
 * every call.
 */
package gx

import com.didi.sdk.business.api.LogHolder

/** Log of the speech resource downloads. */
object ResLogger {
    private const val TAG = "SpeechRes"

    fun info(msg: String) = LogHolder.getLogger().info(TAG, msg)

    fun error(msg: String) = LogHolder.getLogger().error(TAG, msg)
}
