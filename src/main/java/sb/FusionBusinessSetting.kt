/*
 * The user agent and header getters take no input, while the redirect, interception and
 * performance hooks each take a URL. getHeaders returns a mutable map.
 */
package sb

import android.content.Context
import org.json.JSONObject

/**
 * Business settings of the hybrid container: user agent, redirects, headers, URL interception and
 * the page performance report.
 */
interface FusionBusinessSetting {
    fun getUserAgent(): String
    fun getRedirectUrl(url: String): String
    fun getHeaders(): MutableMap<String, String>
    fun shouldInterceptUrl(context: Context, url: String): Boolean
    fun reportPerformance(url: String, performance: JSONObject)
}
