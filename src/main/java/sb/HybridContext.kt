/*
 * Keeps no state of its own and forwards both questions to the supervisor it wraps.
 */
package sb

import jb.ResourceInterceptor
import ya.FusionWebView2

/**
 * What the resource cache step asks of its page: which URLs it serves and the interceptors tried
 * on a cache miss, both from the page's settings.
 */
class HybridContext(private val settings: FusionSettingSupervisor) {

    fun shouldIntercept(view: FusionWebView2?, url: String?): Boolean = settings.isHookUrl(url)

    /**
     * Keeps only the ResourceInterceptor instances, in their given order, and drops the other
     * interceptors.
     */
    fun getInterceptors(): List<ResourceInterceptor> =
        settings.getInterceptors().filterIsInstance<ResourceInterceptor>()
}
