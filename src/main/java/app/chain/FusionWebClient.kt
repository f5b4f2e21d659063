/*
 * Handles web view callbacks for fusion pages. It parses and caches a page URL's query parameters
 * to set the context's close mode, injects a script that fills window.FKMetrics from runtime
 * values, and reports render-process crashes. Page start re-arms a one-shot flag, blocks network
 * images in offline mode and injects metrics. Page finish unblocks images and, once per start,
 * injects metrics again and schedules a performance report two seconds later. Progress changes may
 * inject metrics a limited number of extra times.
 */
package app.chain

import android.graphics.Bitmap
import android.util.Pair
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import db.RenderGoneDetail
import db.ResultCallback
import hybrid.module.HybridModule
import hybrid.util.WebUtil
import ic.FusionLog
import cache.UrlParamStore
import fusion.FusionContext
import ya.FusionWebView2 as FusionWebView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FusionWebClient(
    private val context: FusionContext,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : ChainWebClient() {


    private val TAG = "OthersItem"
    /**
     * Budget for progress-driven injections. It starts at 5 and drops by one after each injection,
     * and nothing here resets it, so at most five onProgressChanged calls inject metrics over the
     * client's lifetime.
     */
    private val injectJsTime = AtomicInteger(5)
    /**
     * Set by the first onPageFinished after each onPageStarted, so the finish work runs once per
     * page start; compareAndSet keeps that true even if callbacks race.
     */
    private val injectRecord: AtomicBoolean = AtomicBoolean(false)


    override fun shouldOverrideUrlLoading(view: FusionWebView?, url: String?): Boolean {
        FusionLog.emit(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A non-null result from handleFusionUrl is returned as it is; null means the parent
        // decides.
        handleFusionUrl(url, view)?.let {
            return it
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * 在关闭模式下重新加载 url 时返回 false，否则返回 null
     */
    private fun handleFusionUrl(url: String?, view: FusionWebView?): Boolean? {
        // Only fusion URLs get parameter parsing and close-mode handling; a null or other URL goes
        // straight to the null return.
        if (url != null && WebUtil.isFusionUrl(url)
        ) {
            fusionRuntimeInfo.hundredfiftyonewrjgywp()

            // Parameters are cached per exact URL string, so a repeat load skips parsing; a
            // missing entry becomes an empty map so the parse below runs.
            var urlParams = UrlParamStore.urlMaps()[url]
            if (urlParams == null) {
                urlParams = mapOf()
            }
            try {
                // Parsing runs only when nothing is cached. A URL without a query leaves the map
                // empty and stores nothing, so it is parsed again on the next load. For example,
                // x?fusion_close_off_mode=1 stores a map with that key set to 1.
                if (urlParams.isEmpty()) {
                    val split: Pair<String?, String?> = WebUtil.splitUrl(url)
                    val queryParams = split.second
                    if (!queryParams.isNullOrEmpty()) {
                        urlParams = WebUtil.paramSplit(queryParams)
                        UrlParamStore.urlMaps()[url] = urlParams
                    }
                }
                FusionEngine.hundredfiftyoneltujpvmxk().hundredfiftyonebbtiyhrxz()
                    .onLoadEvent(url, urlParams)
                // An explicit value of 1 forces close mode off; any other value, or no value, lets
                // the context decide from the URL.
                val fusionCloseOffMode = urlParams["fusion_close_off_mode"]
                if (fusionCloseOffMode != null && "1" == fusionCloseOffMode) {
                    context.setFusionCloseMode(false)
                } else {
                    val fusionCloseMode = context.shouldCloseOnLoad(url)
                    context.setFusionCloseMode(fusionCloseMode)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // When a close intercept is pending, the URL is loaded directly on the view and false
            // is returned instead of deferring to the parent.
            if (context.isCloseInterceptPending()) {

                view?.loadUrl(url)
                return false
            }
        }
        return null
    }

    override fun onProgressChanged(view: FusionWebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Injection needs scheme_dispatch to be exactly true in the runtime map and some budget
        // left; each injection uses up one unit.
        val schemeDispatch = fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq().get("scheme_dispatch")
        if (null != schemeDispatch && schemeDispatch == true && injectJsTime!!.get() > 0
        ) {
            WebUtil.injectJs(
                view,
                buildMetricsScript(fusionRuntimeInfo.hundredfiftyonejanmxap().hundredfiftyonelqdtcal())
            )
            injectJsTime!!.decrementAndGet()
        }
    }

    override fun onRenderProcessGone(view: FusionWebView?, detail: RenderGoneDetail): Boolean {
        try {
            // With an activity attached, finishing is posted to the view's queue, a crash event
            // with return_value 1 is tracked, and true is returned without calling the parent.
            // Otherwise return_value 0 is tracked and the parent's result is used, as it also is
            // if anything throws.
            val params = HashMap<String, Any>()
            if (view != null && view.getActivity() != null) {
                view.getView().post(CloseActivityRunnable(view))
                FusionLog.emit("onRenderProcessGone", "true ----" + detail.getDesc())
                params["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, params)
                return true
            }
            FusionLog.emit("onRenderProcessGone", "false")
            params["return_value"] = 0
            Omega.trackEvent("tech_webview_crash", null, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.onRenderProcessGone(view, detail)
    }

    override fun onPageFinished(view: FusionWebView?, url: String?) {
        // In offline mode, network images blocked at page start are unblocked here.
        if (context.isOfflineEnabled && view != null) {
            val settings = view.getWebSettings()
            settings?.setBlockNetworkImage(false)
        }

        //避免多次加载
        if (injectRecord.compareAndSet(false, true)) {
            fusionRuntimeInfo.hundredfiftyonejanmxap().hundredfiftyonelqdtcal()
            if (view != null) {
                // The report runs 2000 ms after the first finish for this page start, and the
                // runnable holds the view and URL until then.
                view.getView()
                    ?.postDelayed(SendPerformanceRunnable(view, url), 2000)
            }
            WebUtil.injectJs(
                view,
                buildMetricsScript(fusionRuntimeInfo.hundredfiftyonejanmxap().hundredfiftyonelqdtcal())
            )
            FusionLog.emit(TAG, "FKMetrics load.....,onPageFinished")
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: FusionWebView?, url: String?, favicon: Bitmap?) {
        if (context.isOfflineEnabled && view != null) {
            val settings = view.getWebSettings()
            settings?.setBlockNetworkImage(true)
        }

        // Re-arms the once-per-page guard so the next onPageFinished does its metrics work again.
        injectRecord.set(false)

        // Metrics are injected before the runtime info receives the URL and before the parent
        // callback, so the script reads runtime values as they were before that call.
        WebUtil.injectJs(view, buildMetricsScript(url))
        if (url != null) {
            fusionRuntimeInfo.hundredfiftyonekzynsn(url)
        }
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Builds a javascript: URL that replaces window.FKMetrics with fresh fields. The web start
     * time is inserted unquoted as a raw JavaScript value, and the other fields are quoted
     * strings. A missing map entry becomes null or -1; for example, no launch_state gives
     * launch_state='-1'. Any failure is printed and an empty string is returned.
     */
    private fun buildMetricsScript(url: String?): String {
        try {
            val webStartTime =
                fusionRuntimeInfo.hundredfiftyonejanmxap().hundredfiftyoneiddcgrvo()
            val behaviorId =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["behavior_id"]
                    ?: "null"

            val launchState =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["launch_state"] ?: -1

            val netState =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["net_state"] ?: -1

            val brand =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["brand"] ?: "null"

            val asyncLoad =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["async_load"] ?: -1

            val loginState =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["login_state"] ?: -1

            val priorStartWebView =
                fusionRuntimeInfo.hundredfiftyoneqnmqfdhkq()["prior_start_web"] ?: -1

            return String.format(
                "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();",
                webStartTime, behaviorId, launchState, netState, brand, asyncLoad, loginState,
                priorStartWebView
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return ""
    }

    private class SendPerformanceRunnable(
        private val webView: FusionWebView,
        private val url: String?
    ) :
        Runnable {
        override fun run() {
            try {
                // url 放在 JS 单引号字符串中，需要转义
                val escapedUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                // Passes the URL, the serialized navigation timing, the first-contentful-paint
                // entries and timeOrigin to FKConfig.sendPerformance. Whatever result comes back,
                // the callback hands HybridModule.INSTANCE to the engine.
                webView.evaluateJavascript(
                    "javascript:FKConfig.sendPerformance(" +
                            "'" + escapedUrl + "'"
                            + "," + "JSON.stringify(window.performance.timing)"
                            + "," + "JSON.stringify(window.performance.getEntriesByName('first-contentful-paint'))"
                            + "," + "window.performance.timeOrigin" + ")",
                    object : ResultCallback<String?> {
                        override fun getUserData(): Any? {
                            return "null"
                        }

                        override fun onReceiveValue(value: String?) {
                            FusionEngine.hundredfiftyoneodzbd(
                                HybridModule.INSTANCE
                            )
                        }
                    }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs on the view's queue after a render-process crash. It reads the activity again at run
     * time and skips finish if the activity is gone or already finishing.
     */
    private class CloseActivityRunnable(private val webView: FusionWebView) : Runnable {
        override fun run() {
            val activity = webView.getActivity()
            if (activity != null && !activity.isFinishing()) {
                activity.finish()
            }
        }

    }
}
