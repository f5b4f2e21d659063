/*
 * Merges the SDK's default settings from FusionEngine with optional caller-supplied settings to
 * answer a web view's questions about offline bundles, cached MIME types, URL hooks, bridge
 * dispatch, user agent, redirects, headers and interception. Each query asks the default first and
 * then combines or replaces the result with the external setting when one is given. Interceptors,
 * the offline interceptor and the MIME set are resolved lazily on first use and cached in fields.
 * Bridge handlers and hook URLs are fixed once in init.
 */
package sb

import android.content.Context
import com.didi.onehybrid.BridgeInvokeHandler
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import ic.FusionLog as FusionLogger
import intercept.Interceptor as OfflineInterceptor
import mc.FusionConfig
import org.json.JSONObject
import ya.FusionWebView2

/**
 * Each setting may be null, and then only the FusionEngine default answers that group of queries.
 */
class FusionSettingSupervisor(
        // 配置：用于替换SDK默认内容，外部来设置
        private val resourceSetting: ResourceSetting?,
        private val fusionBusinessSetting: FusionBusinessSetting?,
        private val offlineBundleSetting: OfflineBundleSetting?,
        private val bridgeSetting: BridgeSetting?) {

    companion object {
        // 默认的Mime Type
        private val defaultMimeType = mutableSetOf("application/javascript",
                "application/ecmascript",
                "application/x-ecmascript",
                "application/x-javascript",
                "text/ecmascript",
                "text/javascript",
                "text/javascript1.0",
                "text/javascript1.1",
                "text/javascript1.2",
                "text/javascript1.3",
                "text/javascript1.4",
                "text/javascript1.5",
                "text/jscript",
                "text/livescript",
                "text/x-ecmascript",
                "text/x-javascript",
                "image/gif",
                "image/jpeg",
                "image/png",
                "image/bmp",
                "image/webp",
                "image/tiff",
                "image/vnd.microsoft.icon",
                "image/x-icon",
                "text/css",
                "application/octet-stream")
    }

    private var mOfflineInterceptor: OfflineInterceptor? = null

    private var mOfflineOpen = false

    var closeInterceptRemind = false

    private val TAG = "FusionSettingSupervisor"

    private val mHookUrlList: MutableList<String> = mutableListOf()

    private val bridgeInvokes = mutableListOf<BridgeInvokeHandler>()
    private val mInterceptor = mutableListOf<OfflineInterceptor>()

    private var cacheMimeType = setOf<String>()

    /**
     * The default bridge handler is added before the external one, so the dispatch methods always
     * call it first.
     */
    init {
        bridgeInvokes.add(FusionEngine.getDefaultSettings().getBridgeSetting())
        bridgeSetting?.let { bridgeInvokes.add(it) }

        // The config holds a comma-separated list. With "a.com,b.com" it yields two entries, and
        // an empty value leaves the list empty.
        val hookUrls = FusionConfig.getString("fusion_url_protocol_hook", "whitelist_android", "")
        if (hookUrls.isNotEmpty()) {
            mHookUrlList.addAll(hookUrls.split(",").toList())
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用 相关参数
    ///////////////////////////////////////////////////////////////////////////
    fun getChannel(): String {
        return FusionEngine.getDefaultSettings().getOfflineBundleSetting().getChannel()
    }

    fun getVersionCode(): Int {
        return FusionEngine.getDefaultSettings().getOfflineBundleSetting().getVersionCode()
    }

    fun setOfflineOpen(open: Boolean) {
        mOfflineOpen = open
    }

    fun isOfflineOpen(): Boolean {
        return mOfflineOpen
    }

    fun getAppVersion(): String {
        return FusionEngine.getDefaultSettings().getOfflineBundleSetting().getAppVersion()
    }

    fun getSdkVersion(): String {
        return FusionEngine.getDefaultSettings().getOfflineBundleSetting().getSdkVersion()
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // 离线包 部分
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 是否开启离线包
     */
    fun isOfflineEnabled(): Boolean {
        return resourceSetting?.isOfflineEnabled()
                ?: FusionEngine.getDefaultSettings().getResourceSetting().isOfflineEnabled()
    }

    fun getInterceptors(): List<OfflineInterceptor> {
        // Built only while the list is empty, so if neither setting supplies an interceptor, the
        // lookup repeats on every call. The contains checks stop the same object from being added
        // twice.
        if (mInterceptor.isEmpty()) {
            // 添加SDK内默认的
            val fusionResourceInterceptor = FusionEngine.getDefaultSettings().getResourceSetting().getInterceptor()
            if (fusionResourceInterceptor != null) {
                if (!mInterceptor.contains(fusionResourceInterceptor)) {
                    mInterceptor.add(fusionResourceInterceptor)
                }
            }

            // 外部配置的resourceSetting
            resourceSetting?.getInterceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }
        }
        return mInterceptor
    }

    fun isMimeTypeCached(mimeType: String): Boolean {
        // Filled on first use. If every source is empty, the union stays empty and is rebuilt on
        // the next call.
        if (cacheMimeType.isEmpty()) {
            val list = mutableSetOf<String>()
            list.addAll(FusionEngine.getDefaultSettings().getResourceSetting().getCacheMimeTypes())
            resourceSetting?.getCacheMimeTypes()?.let {
                list.addAll(it)
            }

            // 直接追加到共享的默认集合中
            val mimeTypes = defaultMimeType
            mimeTypes.addAll(FusionEngine.getDefaultSettings().getResourceSetting().getDefaultMimeTypes())
            resourceSetting?.getDefaultMimeTypes()?.let {
                mimeTypes.addAll(it)
            }

            // The cached set is the union of the cache-specific types and the default list plus
            // the types added to it.
            cacheMimeType = mimeTypes union list
        }
        return cacheMimeType.contains(mimeType)
    }

    fun shouldOverrideUrl(view: FusionWebView2?, url: String?): Boolean {
        // The default is always consulted, but when an external setting exists, its answer
        // replaces the default's entirely.
        var res = FusionEngine.getDefaultSettings().getResourceSetting().shouldOverrideUrl(view, url)
        resourceSetting?.let {
            res = it.shouldOverrideUrl(view, url)
        }
        return res
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Hook 部分
    //
    ///////////////////////////////////////////////////////////////////////////
    fun isHookUrl(url: String?): Boolean {
        mHookUrlList?.forEach {
            if (url != null && url.contains(it)) {
                return true
            }
        }
        return false
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // 离线包 部分
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  返回内部自定义的Interceptor
     */
    fun getOfflineInterceptor(): OfflineInterceptor? {
        // Prefers the external bundle setting and falls back to the default. The result is cached,
        // but a null result is looked up again on each call, and every call is logged.
        if (mOfflineInterceptor == null) {
            mOfflineInterceptor = offlineBundleSetting?.getOfflineInterceptor()
            if (mOfflineInterceptor == null) {
                mOfflineInterceptor = FusionEngine.getDefaultSettings().getOfflineBundleSetting().getOfflineInterceptor()
            }
        }
        FusionLogger.emit(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    fun isOfflineUrl(url: String): Boolean {
        // The default answers when no external bundle setting is given or its call yields null.
        return offlineBundleSetting?.isOfflineUrl(url)
                ?: FusionEngine.getDefaultSettings().getOfflineBundleSetting().isOfflineUrl(url)
    }

    fun getMimeTypes(): Set<String> {
        // 先确保缓存已填充
        isMimeTypeCached("mimeType: String")
        return cacheMimeType
    }

    fun dispatchBridgeInvoke(invokeMessage: InvokeMessage) {
        // Every handler in bridgeInvokes gets the same message, in the order added in init.
        for (bi in bridgeInvokes) {
            bi.onBridgeInvoke(invokeMessage)
        }
    }

    fun dispatchInterceptorInvoke(invokeMessage: InvokeMessage) {
        for (bi in bridgeInvokes) {
            bi.onInterceptorInvoke(invokeMessage)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // fusionBusiness 相关
    ///////////////////////////////////////////////////////////////////////////
    fun getUserAgent(): String {
        // The external user agent is appended after a space, so default "X" and external "Y" give
        // "X Y".
        var ua = FusionEngine.getDefaultSettings().getFusionBusinessSetting().getUserAgent()

        fusionBusinessSetting?.getUserAgent()?.let {
            ua = "$ua $it"
        }

        return ua
    }

    fun getRedirectUrl(url: String): String {
        var redirectUrl = FusionEngine.getDefaultSettings().getFusionBusinessSetting().getRedirectUrl(url)

        // The external setting receives the default's result rather than the original url, so the
        // two redirects chain. A null result keeps the default's url.
        fusionBusinessSetting?.getRedirectUrl(redirectUrl)?.let {
            redirectUrl = it
        }

        return redirectUrl
    }

    fun getHeaders(): Map<String, String> {
        // External headers are put into the map returned by the default setting, so on a shared
        // key the external value wins.
        val headers: MutableMap<String, String> = FusionEngine.getDefaultSettings().getFusionBusinessSetting().getHeaders()

        fusionBusinessSetting?.getHeaders()?.let {
            headers.putAll(it)
        }

        return headers
    }

    fun shouldInterceptUrl(context: Context, url: String): Boolean {
        var isIntercept = FusionEngine.getDefaultSettings().getFusionBusinessSetting().shouldInterceptUrl(context, url)

        fusionBusinessSetting?.shouldInterceptUrl(context, url)?.let {
            // The two answers are combined with OR, so either setting alone can make the url
            // intercepted.
            isIntercept = isIntercept || it
        }

        return isIntercept
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        // Only the external setting receives performance data; with none given, the call does
        // nothing.
        fusionBusinessSetting?.reportPerformance(url, performance)
    }
}
