/*
 * Builds a new JSONObject holding a shallow copy of src's entries plus one extra key, and turns a
 * JSONObject into its string form. Both are static entry points and pass a null input through.
 */
package xn

import annotations.ApiEntry
import org.json.JSONObject

class JsonUtil {

    companion object {

        @JvmStatic
        @ApiEntry
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? = runCatching {
            JSONObject().apply {
                if (src != null) {
                    val iterator = src.keys()
                    while (iterator?.hasNext() == true) {
                        val k = iterator.next()
                        put(k, src.opt(k))
                    }
                }
                // Put after the copy, so it overrides a key of the same name from src. An
                // exception thrown inside the block, such as one from a non-finite number, makes
                // the result null.
                put(extras.first, extras.second)
            }
        }.getOrNull()

        @JvmStatic
        @ApiEntry
        fun toJsonString(json: JSONObject?): String? = json?.toString()
    }
}
