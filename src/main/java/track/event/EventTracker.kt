/*
 * Writes each event to logcat at info level as one line.
 */
package track.event

import android.util.Log

/**
 * Tracks technical events given as name/value pairs: each goes to the log.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    @JvmStatic
    fun track(params: List<Pair<String, Any>>) {
        // Example: [("a", 1), ("b", "x")] is logged as {a=1, b=x}.
        Log.i(TAG, params.joinToString(prefix = "{", postfix = "}") { "${it.first}=${it.second}" })
    }
}
