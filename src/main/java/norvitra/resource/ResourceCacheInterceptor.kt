/*
 * Answers WebView resource requests by trying a local cache lookup and then the interceptors
 * registered on the HybridContext. It records a hit or miss per URL in FusionRuntimeInfo. Only GET
 * requests that the HybridContext agrees to intercept take this path. Other requests, and requests
 * where nothing produced a response, go to the base class's shouldInterceptRequest.
 */
package norvitra.resource

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.ResourceRequest
import db.ResourceResponse
import app.chain.Interceptor as BaseWebViewClient
import ic.FusionLog as HybridLog
import sb.HybridContext
import ya.FusionWebView2

/**
 * 资源拦截器
 * 作用：拦截 WebView 的 GET 资源请求，先查找缓存，未命中时交给其他拦截器处理
 */
class ResourceCacheInterceptor(
    private  val context: HybridContext,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) :
    BaseWebViewClient() {
    private val TAG = "ResourceCacheItem"

    /**
     * 拦截每次 WebView 资源请求
     */
    override fun shouldInterceptRequest(view: FusionWebView2?, request: ResourceRequest?): ResourceResponse? {
        HybridLog.logMessage(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")


        // Catching Throwable also covers errors thrown by registered interceptors. The error is
        // printed, and the request falls through to the base handler instead of propagating to the
        // WebView.
        try {
            val url = request?.url?.toString()
            // The method is uppercased before comparing, so "get" also qualifies. A null request
            // or null method fails the check.
            if ( request?.method?.uppercase()?.let { "GET" == it } == true && this.context.shouldIntercept(view,url)
                ) {
                val responseHeaders = request.getRequestHeaders()
                if (url != null) {
                    // The request's own headers are passed to the lookup, and the activity is null
                    // when the view is null.
                    var response = findCachedResource(url, responseHeaders, view?.activity)

                    // 如果基础缓存未命中，尝试其他拦截器
                    if (response == null) {
                        val interceptors = this.context.getInterceptors()
                        if (!interceptors.isNullOrEmpty()) {
                            for (interceptor in this.context.getInterceptors()) {
                                interceptor.intercept(view,request)?.let {
                                    response = it
                                    return@let
                                }
                            }
                        }
                    }

                    if (response!=null) {
                        fusionRuntimeInfo.recordCacheHit(url)
                    }else{
                        fusionRuntimeInfo.recordCacheMiss(url)
                    }
                   if (response!=null){
                       return response
                   }
                }
            }
            url?.let { fusionRuntimeInfo.recordCacheMiss(it) }
         }catch (e:Throwable){
             e.printStackTrace()
        }
        // The base class result decides the response whenever this interceptor supplies none.
        return super.shouldInterceptRequest(view, request)

    }

    private fun findCachedResource(url: String, headers: Map<String, String?>?, context: Context?) : ResourceResponse? {
        return null
    }

    companion object {
        private var EXCEPTION_COUNT = 0
    }

}
