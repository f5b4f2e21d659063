/*
 * Adapts a web client step to the resource interceptor chain: intercept2 asks
 * shouldInterceptRequest and returns its answer as a Response, or proceeds down the chain.
 */
package app.chain

import db.ResourceRequest
import db.ResourceResponse
import resource.Response
import ya.FusionWebView2

/**
 * A web client step that may answer a web view's resource request; in the resource interceptor
 * chain it answers what it can and hands the rest on.
 */
abstract class Interceptor : intercept.Interceptor {

    open fun shouldInterceptRequest(view: FusionWebView2?, request: ResourceRequest?): ResourceResponse? = null

    open fun onPageFinished(view: FusionWebView2?, url: String?) {
    }

    override fun intercept2(chain: intercept.Interceptor.Chain): Response? {
        val request = chain.request()
        // The view is always null on this path, so subclasses must not depend on it; a null answer
        // hands the request to the next interceptor.
        val response = shouldInterceptRequest(null, request) ?: return chain.proceed(request)
        // A plain ResourceResponse is wrapped by delegation, reporting SOURCE_CACHE and null
        // responseBytes.
        return response as? Response ?: object : Response, ResourceResponse by response {
            override val sourceType = SOURCE_CACHE
            override val responseBytes: ByteArray? = null
        }
    }

    companion object {
        /** Source type of a resource answered from a cache step. */
        const val SOURCE_CACHE = 3
    }
}
