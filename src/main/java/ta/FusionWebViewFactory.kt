/*
 * Supplies web views from a pool when one is free, else builds a new FusionBaseWebView, and logs
 * whether the pool was hit.
 */
package ta

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import ab.WebViewFactory
import ic.FusionLog as Logger
import va.WebViewPool
import ya.FusionWebView2

open class FusionWebViewFactory : WebViewFactory {

	private val TAG = "FusionWebViewFactory"


	override fun create(
		context: Context): FusionWebView2 {
		val web = WebViewPool.acquire()
		val cx = web?.view?.context
		// A pooled view keeps the wrapper it was built with, so its base context is pointed at the
		// caller's context before reuse.
		if (cx is MutableContextWrapper) {
			cx.baseContext = context
		}
		Logger.logMessage(TAG, "web pool is hit ${web != null}")

		// New views get a MutableContextWrapper so they can be retargeted the same way if they are
		// reused later.
		return web ?: FusionBaseWebView(MutableContextWrapper(context))
	}
}
