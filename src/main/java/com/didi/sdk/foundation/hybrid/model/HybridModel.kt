/*
 * Holds a page URL and turns a URL's query into a name-to-value map.
 */
package com.didi.sdk.foundation.hybrid.model

import android.net.Uri

/**
 * What a hybrid (web) container loads: its page URL.
 */
class HybridModel(var url: String? = null) {

    companion object {
        /**
         * The query parameters of the URL, name to first value; empty for a missing or opaque URL.
         */
        @JvmStatic
        fun buildParams(url: String?): HashMap<String, String> {
            val params = HashMap<String, String>()
            // Anything Uri.parse throws is caught, giving an empty map.
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return params
            if (uri.isOpaque) return params
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            return params
        }
    }
}
