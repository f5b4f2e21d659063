/*
 * urlMaps() returns the live ConcurrentHashMap itself, so all callers read and write one shared
 * map.
 */
package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Parsed query parameters by full URL.
 */
object UrlParamStore {
    private val maps = ConcurrentHashMap<String, Map<String, String>>()

    @JvmStatic
    fun urlMaps(): MutableMap<String, Map<String, String>> = maps
}
