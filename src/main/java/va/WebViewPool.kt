package va

import ya.FusionWebView2
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Web views made ahead for hybrid pages.
 */
object WebViewPool {
    private val pool = ConcurrentLinkedQueue<FusionWebView2>()

    @JvmStatic
    fun acquire(): FusionWebView2? = pool.poll()
}
