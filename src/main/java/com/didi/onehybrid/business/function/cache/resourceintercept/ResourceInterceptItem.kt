/*
 * Intercepts WebView resource requests: for a GET request it builds a fresh interceptor list for
 * that request and runs it through a RealInterceptorChain starting at index 0. The list holds the
 * supervisor's configured interceptors, then the offline interceptor if one is enabled, then two
 * more for hook URLs whose MIME type is cached. The sourceType of the chain's response feeds
 * preload statistics and runtime status. The request falls back to the superclass when the chain
 * returns null or anything throws. After a page finishes loading, a script is injected that
 * reports once, through a JavaScript object, when the page looks visible.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.text.TextUtils
import com.didi.onehybrid.business.preload.H5ResItem
import com.didi.onehybrid.business.preload.PreloadTask2
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.ResourceRequest
import db.ResourceResponse
import hybrid.util.UrlUtil
import app.chain.Interceptor
import ic.FusionLog as Logger
import kb.RequestWrapper
import org.json.JSONObject
import sb.FusionSettingSupervisor as SettingSupervisor
import sb.HybridContext
import com.didi.norvitra.business.function.cache.resourceintercept.RealInterceptorChain
import norvitra.resource.ResourceCacheInterceptor
import ya.FusionWebView2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 资源拦截链路，包括拦截策略、离线资源获取和本地资源加载合并逻辑
 */
class ResourceInterceptItem(
    private val settingSupervisor: SettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) :Interceptor() {
    private val TAG = "ResourceInterceptItem"

    /**
     * Logs the MIME type, then leaves the decision to the supervisor's cached-MIME-type setting.
     */
    private fun isMimeInterceptable(mimeType: String): Boolean {
        Logger.emit(TAG, "request url mimeType is $mimeType")
        return settingSupervisor.isMimeTypeCached(mimeType)
    }

    override fun shouldInterceptRequest(view: FusionWebView2?, request: ResourceRequest?): ResourceResponse? {
        // Taken before any work so that both cost-recording exits measure the whole interception.
        val costStart = System.currentTimeMillis()
        val urlString = request?.url?.toString()
        val method = request?.method ?: ""
        Logger.emit(TAG,"shouldInterceptRequest enter ... , method is $method ,url is $urlString")
        try {

                //获取该Url的mimetype
                val mimeType = urlString?.let { UrlUtil.getMimeType(it) } ?: ""
                //对于非GET请求，无法拦截返回体，先放过
                if (!"GET".equals(method, true)) {
                    // 对于非get类型的请求,直接放行
                    Logger.emit(TAG,"can not intercept request ,because this request is not GET ... ")
                    // Returns before any chain is built and without recording cost time, because
                    // this return skips both recordCostTime calls.
                    return super.shouldInterceptRequest(view, request)
                }

                // toMutableList makes a new list, so the additions below apply only to this
                // request.
                val mutableList = settingSupervisor.getInterceptors().toMutableList()
                if (settingSupervisor.isOfflineEnabled()){ //如果离线包开启
                    val webResourceInterceptor = settingSupervisor.getOfflineInterceptor()
                    if (null != webResourceInterceptor) {
                        // The offline interceptor is appended after the configured ones, so in
                        // this example the chain runs configured interceptors, then offline, then
                        // the two added below.
                        mutableList.add(webResourceInterceptor)
                    }
                }

                val judgeHookUrl = settingSupervisor.isHookUrl(urlString)
                if (judgeHookUrl){
                    // Both checks must pass: a hook URL with a non-cached MIME type gets no extra
                    // interceptors.
                    if (isMimeInterceptable(mimeType)){
                        mutableList.add(HomeCompanyInfo())
                        mutableList.add(ResourceCacheInterceptor(HybridContext(settingSupervisor), fusionRuntimeInfo))
                    }
                }

                //生成真实的拦截器链条，从第0个拦截器开始
                if (request != null) {
                    val requestWrapper = RequestWrapper(request)
                    // Index 0 makes the chain begin at the first interceptor in the list.
                    val realInterceptorChain = RealInterceptorChain(mutableList, 0, requestWrapper)
                    val responseWrapper = realInterceptorChain.proceed(requestWrapper)

                    val resp = responseWrapper
                    // 记录预加载资源统计
                    try {
                        // Statistics sit in their own try block, so a failure here still lets
                        // recordStatus and the return below run.
                        if (PreloadTask2.isEnabled() && !TextUtils.isEmpty(urlString) && responseWrapper != null) {
                            val preloadKey = PreloadTask2.buildKey(fusionRuntimeInfo.getRuntimeConfig().getAppKey())
                            if (PreloadTask2.hasPreloadTask(preloadKey)) {
                                // With a preload task present, only sourceType 3 or 2 is recorded,
                                // and the size is 0 when responseBytes is null.
                                if (responseWrapper.sourceType == 3 || responseWrapper.sourceType == 2) {
                                    PreloadTask2.recordResourceLoad(
                                        preloadKey,
                                        urlString!!,
                                        responseWrapper.responseBytes?.size ?: 0,
                                        responseWrapper.sourceType
                                    )
                                }
                            } else if (responseWrapper.sourceType == 2) {
                                // Without a task, sourceType 2 items are queued under the key;
                                // getOrCreate lets concurrent requests for the same key share one
                                // queue.
                                val queue = PreloadTask2.pendingResMap.getOrCreate(preloadKey) {
                                    ConcurrentLinkedQueue<H5ResItem>()
                                }
                                queue?.add(H5ResItem(urlString, responseWrapper.responseBytes?.size ?: 0))
                            }
                        }
                    }catch ( e : Exception ){
                        Logger.emit("[PreLoadBackground]","add stat err: " + e.message)
                    }
                    // A null response is recorded with sourceType 4.
                    fusionRuntimeInfo.recordStatus(urlString, responseWrapper?.sourceType ?: 4)
                    request.zalviDex?.recordCostTime(System.currentTimeMillis() - costStart)
                    // A null chain result falls back to the superclass response.
                    return resp ?: super.shouldInterceptRequest(view, request)
            }


        } catch (e: Throwable) {
            // Catching Throwable also catches Errors, so the request always falls through to the
            // superclass below.
            Logger.emit(TAG, "intercept request error:**************************" + e.message+ " ")
            e.printStackTrace()
        }

        // This path is reached when the request is null or the chain threw.
        request?.zalviDex?.recordCostTime(System.currentTimeMillis() - costStart)
        val shouldInterceptRequest = super.shouldInterceptRequest(view, request)
        return shouldInterceptRequest
    }



    /**
     * 页面加载完成的回调
     */
    override fun onPageFinished(view: FusionWebView2?, url: String?) {
        // The superclass is called first, and each guard below only skips the script injection.
        super.onPageFinished(view, url)
        if (TextUtils.isEmpty(url)){
            return
        }
        if (view == null){
            return
        }
        if (!PreloadTask2.isEnabled()){
            return
        }
        // Here the preload task lookup is keyed by the raw page URL, not by buildKey.
        if (PreloadTask2.hasPreloadTask(url!!)){
            return
        }
        if (PreloadTask2.isLoadDone(url)){
            //已经记录线上埋点了,不再监听
            return
        }
        Logger.emit("[PreLoadBackground]","onPageFinished for $url")
        // 注入一个兜底机制，判断页面是否可见
        val visibleJudgeFun = """
(function(url) {
 try {
   if (window.__android_final_visible_injected_debug__) {
     return;
   }
   window.__android_final_visible_injected_debug__ = true;
   function safeNotify(reason) {
     try {
       if (window.__android_final_visible_notified_debug__) return;
       window.__android_final_visible_notified_debug__ = true;
       try { if (window.PreLoadRateEvent && PreLoadRateEvent.onLoad) PreLoadRateEvent.onLoad(reason || 'none', url || ''); } catch(e) {  }
     } catch(e) {
     } finally {
       try { if (mo) mo.disconnect(); } catch(e){}
       try { clearTimeout(timeoutId); } catch(e){}
     }
   }
   function looksLikeVisible() {
     try {
       if (document.body && document.body.children.length > 0) return true;
       if (document.documentElement && (document.documentElement.textContent || '').trim().length > 20) return true;
       if (document.body && document.body.getBoundingClientRect) {
         var r = document.body.getBoundingClientRect();
         if ((r.width && r.width>2) || (r.height && r.height>2)) return true;
       }
     } catch(e){}
     return false;
   }
   var mo;
   try {
     mo = new MutationObserver(function(mutations) {
       try {
         if (looksLikeVisible()) {
           setTimeout(function() { safeNotify('mutation'); }, 80);
         }
       } catch(e){  }
     });
     mo.observe(document.documentElement || document, { childList: true, subtree: true });
   } catch(e) {  }
   // ultimate timeout fallback
   var timeoutId = setTimeout(function() {
     safeNotify('timeout');
   }, 3000);
 } catch(err) {  }
})(${JSONObject.quote(url)});
            """.trimIndent()
        // No callback is passed, so the script's result is ignored.
        view.evaluateJavascript(visibleJudgeFun, null)
    }


    /**
     * create may run even when another thread inserts first. In that case putIfAbsent returns the
     * winner's value and this thread's new value is dropped.
     */
    private fun <K, V> ConcurrentHashMap<K, V>.getOrCreate(key: K, create: () -> V): V? {
        //1.尝试获取key
        var value = get(key)
        if (value == null) {
            value = create()
            //2.获取下上一步返回的旧值
            val oldValue = putIfAbsent(key, value)

            //3.不为空表示之前已经有了
            if (oldValue != null) return oldValue
            //4.否则表示之前没有则直接返回当前值即可
        }
        // For example, if two threads both miss on key K, each creates a queue, but only the first
        // putIfAbsent stores its queue. Both threads end up returning that same queue.
        return value
    }
}
