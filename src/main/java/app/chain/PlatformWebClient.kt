/*
 * Adapts android.webkit callbacks to the ChainWebClient and the resource interceptors, always
 * passing the FusionWebView2 given at construction rather than the platform WebView. attach must
 * be called to install this client and a chrome client on the WebView; until then no event
 * arrives. Page and error events go to the chain client, resource requests go through the
 * interceptors in list order, and page finish reaches both.
 */
package app.chain

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.zalvidex.RequestBody
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.RenderGoneDetail
import db.ResourceError
import db.ResourceRequest
import db.ResourceResponse
import db.WebRequest
import wa.WebResourceResponseWrapper
import ya.FusionWebView2

/**
 * Binds a chain web client and the page's resource interceptors to a platform web view: the
 * platform's callbacks go to them, and an intercepted resource is answered to the web view.
 */
class PlatformWebClient(
    private val view: FusionWebView2,
    private val client: ChainWebClient,
    private val interceptors: List<Interceptor>
) : WebViewClient() {

    /**
     * Replaces any client and chrome client already set; the chrome client forwards only progress
     * and console messages.
     */
    fun attach(webView: WebView) {
        webView.webViewClient = this
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(v: WebView?, newProgress: Int) {
                client.onProgressChanged(view, newProgress)
            }

            override fun onConsoleMessage(message: ConsoleMessage): Boolean =
                client.onConsoleMessage(object : IConsoleMessage {
                    override fun message(): String? = message.message()
                    override fun sourceId(): String? = message.sourceId()
                    override fun lineNumber(): Int = message.lineNumber()
                })
        }
    }

    override fun shouldOverrideUrlLoading(v: WebView?, request: WebResourceRequest): Boolean =
        client.shouldOverrideUrlLoading(view, request.url.toString())

    override fun onPageStarted(v: WebView?, url: String?, favicon: Bitmap?) {
        client.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(v: WebView?, url: String?) {
        client.onPageFinished(view, url)
        // The chain client hears of the finish before the interceptors, which follow in list
        // order.
        interceptors.forEach { it.onPageFinished(view, url) }
    }

    override fun shouldInterceptRequest(v: WebView?, request: WebResourceRequest): WebResourceResponse? {
        // One wrapper is built per request and shared by every interceptor tried.
        val resourceRequest = Request(request)
        for (interceptor in interceptors) {
            // The first non-null answer wins and later interceptors are not asked; null from all
            // of them lets the web view load the resource itself.
            interceptor.shouldInterceptRequest(view, resourceRequest)?.let { return toPlatform(it) }
        }
        return null
    }

    override fun onReceivedError(v: WebView?, request: WebResourceRequest, error: WebResourceError) {
        // The platform error's code and description are not carried over; the chain gets an empty
        // ResourceError.
        client.onReceivedError(view, Request(request), object : ResourceError {})
    }

    override fun onReceivedHttpError(v: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse?) {
        client.onReceivedHttpError(view, Request(request), WebResourceResponseWrapper(errorResponse))
    }

    override fun onRenderProcessGone(v: WebView?, detail: RenderProcessGoneDetail): Boolean =
        client.onRenderProcessGone(view, object : RenderGoneDetail {
            // Only the crash flag reaches the chain, for example didCrash=false when the system
            // killed the renderer instead of it crashing.
            override fun getDesc(): String = "didCrash=" + detail.didCrash()
        })

    private fun toPlatform(response: ResourceResponse): WebResourceResponse {
        val platform = WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData())
        // The status is set only for codes in 100..599 outside 3xx, for example 200 or 404; a 302
        // or a 0 keeps the platform default, since WebResourceResponse rejects 3xx codes and codes
        // outside that range.
        if (response.getStatusCode() in 100..599 && response.getStatusCode() !in 300..399) {
            // A null reason phrase becomes OK because the platform refuses null.
            platform.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase() ?: "OK")
        }
        response.getResponseHeaders()?.let { platform.responseHeaders = it }
        return platform
    }

    /** The platform's request as both the chain's and the resource interceptors' request. */
    private class Request(private val request: WebResourceRequest) : WebRequest, ResourceRequest {
        override fun getMethod(): String? = request.method
        override fun getUrl(): Uri? = request.url
        override fun getRequestHeaders(): Map<String, String>? = request.requestHeaders
        override fun isForMainFrame(): Boolean = request.isForMainFrame
        override fun isRedirect(): Boolean = request.isRedirect
        override fun isUserGesture(): Boolean = request.hasGesture()
        override fun getResponseHeaders(): Map<String, String>? = null
        override fun getReferrer(): String? = request.requestHeaders?.get("Referer")
        override fun getTag(): Any? = null
        override fun getBody(): RequestBody? = null
        override fun getZalviDex(): ResourceRequest.CostRecorder? = null
    }
}
