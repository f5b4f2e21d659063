/*
 * Stateless URL, query and script helpers for the hybrid web view.
 */
package hybrid.util

import android.net.Uri
import android.util.Pair
import ya.FusionWebView2

/**
 * URL and script helpers of the hybrid container.
 */
object WebUtil {

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        // Null URLs and URLs without a scheme, such as relative paths, are not http; case is
        // ignored.
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return "http".equals(scheme, true) || "https".equals(scheme, true)
    }

    /** A page the container loads itself: an http or https URL. */
    @JvmStatic
    fun isFusionUrl(url: String): Boolean = isHttpUrl(url)

    /** Splits a URL at its first '?' into the part before and the query (null without one). */
    @JvmStatic
    fun splitUrl(url: String): Pair<String?, String?> {
        val index = url.indexOf('?')
        if (index < 0) {
            return Pair(url, null)
        }
        // "p?a=1#x" gives ("p", "a=1"); without a '?', the whole URL, fragment included, is the
        // first part.
        val end = url.indexOf('#', index).takeIf { it >= 0 } ?: url.length
        return Pair(url.substring(0, index), url.substring(index + 1, end))
    }

    /** Parses a query "a=1&b=2" into its decoded pairs; a name without '=' gets "". */
    @JvmStatic
    fun paramSplit(query: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val name = if (eq < 0) pair else pair.substring(0, eq)
            // "a=1&&b&a=%20" gives {a=" ", b=""}; empty pieces are skipped, and a repeated name
            // keeps its last value in its first position.
            params[Uri.decode(name)] = if (eq < 0) "" else Uri.decode(pair.substring(eq + 1))
        }
        return params
    }

    @JvmStatic
    fun injectJs(view: FusionWebView2?, script: String) {
        if (view == null || script.isEmpty()) return
        // A null view or an empty script does nothing; the script's result is dropped.
        view.evaluateJavascript(script, null)
    }
}
