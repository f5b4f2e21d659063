/*
 * Builds a page made of a progress indicator above a web view and loads the intent's URL into it.
 * onCreate runs in a fixed order: vet the URL, build the views, assemble the web client with its
 * handlers and resource interceptor, attach it to the platform WebView, then set JavaScript, the
 * user agent and the JS bridge before the single loadUrl. onDestroy hands the web view to the
 * cleaner.
 */
package com.didi.sdk.foundation.hybrid

import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.peltelin.driver.R
import app.chain.FusionWebClient
import app.chain.PlatformWebClient
import app.hybrid.performance.PerformanceBridge
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.FusionContext
import handler.WebErrorViewHandler
import hybrid.util.appendUA
import indicator.WebIndicatorView
import sb.FusionSettingSupervisor
import scheme.SchemeInterceptor
import ta.FusionWebViewFactory
import xn.WebViewCleaner
import ya.FusionWebView2

/**
 * The hybrid page: opens the http(s) URL of its VIEW intent in a fusion web view, with the
 * container's web client, handlers, resource interceptors and performance bridge.
 */
class FusionWebActivity : FragmentActivity() {

    lateinit var webView: FusionWebView2
        private set
    lateinit var runtimeInfo: FusionRuntimeInfo
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = WebUtils.instance.processUrl(intent.dataString)
        // When processUrl gives null, the page closes before any view exists, so webView stays
        // unset and onDestroy must check for it.
        if (url == null) {
            finish()
            return
        }
        WebUtils.reportWeb(url)
        val settings = FusionSettingSupervisor(null, null, null, null)
        runtimeInfo = FusionRuntimeInfo(packageName)
        webView = FusionWebViewFactory().create(this)
        val indicator = WebIndicatorView(this).apply { id = R.id.web_indicator }
        webView.view.id = R.id.web_view
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(indicator, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(webView.view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        })

        val client = FusionWebClient(FusionContext(settings), runtimeInfo)
        client.addHandler(SchemeInterceptor())
        client.addHandler(WebErrorViewHandler(webView, indicator, runtimeInfo))
        // The cast assumes the container's view is a platform WebView; any other view type throws
        // here.
        val platformView = webView.view as WebView
        (webView as? FusionWebView)?.putExtraData("whiteChecker", WhiteCheckUtil())
        PlatformWebClient(webView, client, listOf(ResourceInterceptItem(settings, runtimeInfo))).attach(platformView)
        webView.webSettings.javaScriptEnabled = true
        webView.appendUA(settings.getUserAgent())
        // The bridge is added before loadUrl because an added interface reaches page scripts only
        // from the next page load. Scripts see it under the name "FKConfig".
        platformView.addJavascriptInterface(PerformanceBridge(runtimeInfo, settings), "FKConfig")
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        // webView is lateinit, so it is unset when onCreate returned early; reading it then would
        // throw.
        if (::webView.isInitialized) {
            WebViewCleaner.destroyFusionWebView(webView as? FusionWebView)
        }
        super.onDestroy()
    }
}
