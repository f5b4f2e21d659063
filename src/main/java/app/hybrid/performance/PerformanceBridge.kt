/*
 * Exposes page-performance and offline-package data to JavaScript running in a WebView, through
 * methods marked @JavascriptInterface. Every method reads the same shared FusionRuntimeInfo: the
 * render info and its URL, the atomic hitCount, the file cache list and the extra parameters.
 * FusionSettingSupervisor decides whether a URL is hooked and receives the final report.
 * sendPerformance takes the page's navigation-timing JSON and writes the phase durations into
 * renderInfo. It then adds offline, first-paint and WebView timing fields to that JSON, reports
 * it, and clears the extra parameters. Three of the getters and sendPerformance catch exceptions,
 * so a JavaScript caller gets a default value instead of an error.
 */
package app.hybrid.performance

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import ic.FusionLog as LogUtil
import sb.FusionSettingSupervisor
import org.json.JSONArray
import org.json.JSONObject

class PerformanceBridge(private val fusionRuntimeInfo: FusionRuntimeInfo, private val fusionSettingSupervisor: FusionSettingSupervisor) {
    private val TAG = "PerformanceModule"
    /**
     * A single Gson instance is reused to serialize the file cache list for getPreloadHitResult.
     */
    private val gson = Gson()

    /**
     * 离线包判定：0 表示当前url不走离线包，1 表示有离线资源命中，2 表示未命中
     *
     * @return 0/1/2
     */
    @JavascriptInterface
    fun getOffMode(): Int {
        // A URL that is not hooked gives 0 whatever the hit count. For a hooked URL, hitCount 3
        // gives 1 and hitCount 0 gives 2.
        if (!fusionSettingSupervisor.isHookUrl(fusionRuntimeInfo.renderInfo.url)) return 0
        return if (fusionRuntimeInfo.hitCount.get() > 0) 1 else 2
    }

    @JavascriptInterface
    fun getPreloadHitResult(): String {
        var result = "[]"
        try {
            val toggle =
                    Apollo.getToggle("fusion_preloader_enable_cache_statistics")
            // The cache list is exposed only when the Apollo toggle allows it and its experiment
            // parameter cache_hit equals 1. Otherwise, or on any exception, the page receives the
            // JSON text "[]".
            if (toggle.allow() &&
                    toggle.experiment
                            .getParam("cache_hit", 0) == 1
            ) {
                val cacheList = fusionRuntimeInfo.fileCacheRes
                // A null or empty cache list also leaves the result as "[]".
                if (cacheList != null && cacheList.isNotEmpty()) {
                    result = gson.toJson(fusionRuntimeInfo.fileCacheRes)
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 判断当前页面的预加载模式
     *
     * @return 0 表示url为空或缓存资源不超过一个，1 表示缓存资源多于一个
     */
    @JavascriptInterface
    fun getUrlPreloadMode(): Int {
        var mode: Int = 0
        try {
            if (TextUtils.isEmpty(fusionRuntimeInfo.renderInfo.url)) {
                return 0
            }
            // A list with exactly one cached resource still gives 0. Mode 1 needs two or more, and
            // any exception also leaves 0.
            if (fusionRuntimeInfo.fileCacheRes.size > 1) {
                mode = 1
            }
        } catch (e: Exception) {
        }
        return mode
    }

    @JavascriptInterface
    fun sendPerformance(url: String, result: String, fcp: String, timeOrigin: Long) {
        LogUtil.logMessage(TAG, "url is  $url")
        try {
            // optLong reads an absent key as 0. A missing timing field therefore turns every
            // difference that uses it into a raw timestamp or a negative number.
            val resultObj = JSONObject(result)
            LogUtil.logMessage(TAG, resultObj.toString())
            val renderTime = fusionRuntimeInfo.renderInfo
            val navigationStart = resultObj.optLong("navigationStart")
            val redirectStart = resultObj.optLong("redirectStart")
            val redirectEnd = resultObj.optLong("redirectEnd")
            val fetchStart = resultObj.optLong("fetchStart")
            val domainLookupStart = resultObj.optLong("domainLookupStart")
            val domainLookupEnd = resultObj.optLong("domainLookupEnd")
            val connectStart = resultObj.optLong("connectStart")
            val connectEnd = resultObj.optLong("connectEnd")
            val requestStart = resultObj.optLong("requestStart")
            val responseStart = resultObj.optLong("responseStart")
            val responseEnd = resultObj.optLong("responseEnd")
            val domLoading = resultObj.optLong("domLoading")
            val domComplete = resultObj.optLong("domComplete")
            val domInteractive = resultObj.optLong("domInteractive")
            val domContentLoadedEventEnd = resultObj.optLong("domContentLoadedEventEnd")
            val loadEventStart = resultObj.optLong("loadEventStart")
            val loadEventEnd = resultObj.optLong("loadEventEnd")
            // Each phase is a later mark minus an earlier one. For example, requestStart 1200 and
            // responseStart 1350 give a firstByteTime of 150.
            renderTime.setBeforeDnsTime(domainLookupStart - navigationStart)
            renderTime.setDnsTime(domainLookupEnd - domainLookupStart)
            renderTime.setTcpTime(connectEnd - connectStart)
            renderTime.setFirstByteTime(responseStart - requestStart)
            renderTime.setResponseTime(responseEnd - responseStart)
            renderTime.setDomParseTime(domInteractive - responseEnd)
            renderTime.setDomContentLoadedTime(domContentLoadedEventEnd - domInteractive)
            renderTime.setResourceLoadTime(loadEventStart - domContentLoadedEventEnd)
            renderTime.setDomReadyTime(domContentLoadedEventEnd - navigationStart)
            renderTime.setLoadTotalTime(loadEventStart - fetchStart)
            val trackArg: MutableMap<String, Any> =
                    HashMap()
            trackArg["fk_url"] = url
            val isHookUrl = fusionSettingSupervisor.isHookUrl(url)
            // Uses the same three-way rule as getOffMode: 0 when the URL is not hooked, 1 when it
            // is hooked and has hits, 2 when it is hooked and has none.
            var offlineMode = if (isHookUrl && fusionRuntimeInfo.hitCount.get() > 0) 1 else 0
            if (isHookUrl && fusionRuntimeInfo.hitCount.get() <= 0) {
                offlineMode = 2
            }
            trackArg["fk_is_offline"] = offlineMode
            trackArg["fk_load_total"] = renderTime.loadTotalTime
            trackArg["fk_redirect"] = redirectEnd - redirectStart
            // fk_cache is the time from fetchStart up to the start of the DNS lookup.
            trackArg["fk_cache"] = domainLookupStart - fetchStart
            trackArg["fk_dns"] = renderTime.dnsTime
            trackArg["fk_tcp"] = renderTime.tcpTime
            trackArg["fk_first_byte"] = renderTime.firstByteTime
            trackArg["fk_response"] = renderTime.responseTime
            trackArg["fk_dom_total"] = domComplete - domLoading
            trackArg["fk_load_event"] = loadEventEnd - loadEventStart
            trackArg["fk_hit_count"] = fusionRuntimeInfo.hitCount.get()
            LogUtil.logMessage(TAG, "track args $trackArg")
            // fcp must be a JSON array, and only the startTime of its first entry is used. An
            // empty array or a missing startTime gives -1. Text that is not JSON throws here,
            // before reportPerformance, so nothing is reported for that call.
            val fcpJson = JSONArray(fcp)
            val firstOne = fcpJson.optJSONObject(0)
            var fcpTime: Long = -1
            if (firstOne != null) {
                fcpTime = firstOne.optLong("startTime", -1)
            }
            resultObj.put("fcp_t", fcpTime)
            resultObj.put("is_offline", offlineMode)
            resultObj.put("hit_count", fusionRuntimeInfo.hitCount.get())
            resultObj.put("timeOrigin", timeOrigin)
            resultObj.put(
                    "pageOnCreateTime",
                    fusionRuntimeInfo.renderInfo.pageOnCreateTime
            )
            resultObj.put(
                    "webviewCreateTime",
                    fusionRuntimeInfo.renderInfo.webviewCreateTime
            )
            resultObj.put(
                    "assemblerInitTime",
                    fusionRuntimeInfo.renderInfo.assemblerInitTime
            )
            resultObj.put(
                    "wv_init_start_t",
                    fusionRuntimeInfo.renderInfo.webViewInitStartTime
            )
            resultObj.put(
                    "wv_loadrequest_start_t",
                    fusionRuntimeInfo.renderInfo.webViewLoadRequestStartTime
            )
            // The extra parameters are put after the fixed keys, so an entry with the same name
            // overwrites the fixed value.
            fusionRuntimeInfo.extraPerformanceParams.forEach { entry ->
                resultObj.put(entry.key, entry.value)
            }
            fusionSettingSupervisor.reportPerformance(url, resultObj)
            // Clearing after the report keeps the extra parameters from being sent again on the
            // next call. If reportPerformance throws, the clear is skipped and they stay for the
            // next call.
            fusionRuntimeInfo.extraPerformanceParams.clear()
            LogUtil.logMessage(
                    TAG,
                    fusionRuntimeInfo.renderInfo.toString() + " offline is " + offlineMode
            )
        } catch (e: Throwable) {
            // Every Throwable, JSON parse errors included, is printed and swallowed, so the
            // JavaScript call still returns normally.
            e.printStackTrace()
        }
    }
}
