/*
 * Two sets of mime types, cached and default, an interceptor that may be null, and an override
 * check that takes a possibly null view and URL.
 */
package sb

import intercept.Interceptor
import ya.FusionWebView2

/**
 * Resource settings of the hybrid container: offline switch, interceptor, cached mime types.
 */
interface ResourceSetting {
    fun isOfflineEnabled(): Boolean
    fun getInterceptor(): Interceptor?
    fun getCacheMimeTypes(): Set<String>
    fun getDefaultMimeTypes(): Set<String>
    fun shouldOverrideUrl(view: FusionWebView2?, url: String?): Boolean
}
