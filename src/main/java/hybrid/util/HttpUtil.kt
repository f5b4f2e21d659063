/*
 * Moves headers between maps and HttpURLConnection in both directions.
 */
package hybrid.util

import java.net.HttpURLConnection

/**
 * Header helpers for HttpURLConnection requests.
 */
object HttpUtil {

    @JvmStatic
    fun addHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        for ((key, value) in headers) {
            // Replaces any earlier value for the same key, and must run before the connection
            // connects.
            connection.setRequestProperty(key, value)
        }
    }

    /** One value per header name (the values of a repeated header joined by ","); the status line is left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for ((key, values) in fields) {
            if (key != null) {
                // For example, Set-Cookie with ["a=1", "b=2"] becomes "a=1,b=2", and an empty list
                // becomes ""; insertion order is kept.
                map[key] = values.joinToString(",")
            }
        }
        return map
    }
}
