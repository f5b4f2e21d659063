/*
 * A singleton object whose parts are all built when it is first touched: a thread-safe table of
 * module method registries, one fixed FusionSettings bundle made of four anonymous setting
 * objects, a load listener that only logs, and a URL rule. Java callers reach it through the
 * @JvmStatic accessors. Modules enter through the two registration methods, and neither of them
 * replaces a name that is already present.
 */
package com.didi.onehybrid

import android.app.Application
import android.content.Context
import bc.ModuleMethodRegistry
import com.didi.norvitra.business.function.cache.resourceintercept.OfflineBundleInterceptor
import com.didi.onehybrid.jsbridge.InvokeMessage
import com.didi.sdk.business.api.AppContextProvider
import hybrid.util.WebUtil
import ic.FusionLog
import intercept.Interceptor
import mc.FusionConfig
import module.Component
import org.json.JSONObject
import sb.BridgeSetting
import sb.FusionBusinessSetting
import sb.OfflineBundleSetting
import sb.ResourceSetting
import ya.FusionWebView2
import java.util.concurrent.ConcurrentHashMap

/**
 * The hybrid container's entry: its default settings, the registered hybrid modules, the page
 * load listener and the URL rule of the scheme interceptor.
 */
object FusionEngine {
    private const val TAG = "FusionEngine"

    /**
     * Keyed by module name. Kotlin's getOrPut on a ConcurrentMap puts a value only when the key is
     * absent, so the first registry stored for a name stays, even when registrations race across
     * threads.
     */
    private val modules = ConcurrentHashMap<String, ModuleMethodRegistry>()

    /**
     * Built once, and getDefaultSettings returns this same instance every time. isOfflineEnabled
     * reads the toggle on every call, so a config change takes effect without rebuilding the
     * settings.
     */
    private val defaultSettings = FusionSettings(
        object : ResourceSetting {
            // Offline bundles are on while the fusion_offline_bundle toggle's "enabled" is "1".
            override fun isOfflineEnabled() =
                FusionConfig.getString("fusion_offline_bundle", "enabled", "0") == "1"
            override fun getInterceptor(): Interceptor? = null
            override fun getCacheMimeTypes(): Set<String> = emptySet()
            override fun getDefaultMimeTypes(): Set<String> = emptySet()
            override fun shouldOverrideUrl(view: FusionWebView2?, url: String?) = false
        },
        object : FusionBusinessSetting {
            // getRedirectUrl hands the URL back unchanged. getHeaders returns a fresh empty map on
            // each call, so headers a caller adds stay in its own copy.
            override fun getUserAgent() = "FusionKit"
            override fun getRedirectUrl(url: String) = url
            override fun getHeaders(): MutableMap<String, String> = HashMap()
            override fun shouldInterceptUrl(context: Context, url: String) = false
            override fun reportPerformance(url: String, performance: JSONObject) {
                FusionLog.emit(TAG, "performance of $url: $performance")
            }
        },
        object : OfflineBundleSetting {
            private val offlineInterceptor = OfflineBundleInterceptor()
            override fun getChannel() = ""
            override fun getVersionCode() = 1
            override fun getAppVersion() = ""
            override fun getSdkVersion() = "1"
            override fun getOfflineInterceptor(): Interceptor = offlineInterceptor
            // This default treats no URL as an offline URL, whatever isOfflineEnabled says.
            override fun isOfflineUrl(url: String) = false
        },
        object : BridgeSetting {
            override fun onBridgeInvoke(invokeMessage: InvokeMessage) {
                FusionLog.emit(TAG, "bridge $invokeMessage")
            }
            override fun onInterceptorInvoke(invokeMessage: InvokeMessage) {
                FusionLog.emit(TAG, "interceptor $invokeMessage")
            }
        }
    )

    /** The scheme interceptor's rule for the page a link is opened from: web pages only. */
    val urlInterceptor = object : UrlInterceptor {
        override fun shouldIntercept(url: String): Boolean = WebUtil.isHttpUrl(url)
    }

    private val loadEventListener = object : LoadEventListener {
        override fun onLoadEvent(url: String, params: Map<String, String>) {
            FusionLog.emit(TAG, "load $url with $params")
        }
    }

    /**
     * Both accessors return the object itself, giving Java callers an instance to hold.
     */
    @JvmStatic
    fun getInstance(): FusionEngine = this

    @JvmStatic
    fun hundredfiftyoneltujpvmxk(): FusionEngine = this

    fun hundredfiftyonebbtiyhrxz(): LoadEventListener = loadEventListener

    @JvmStatic
    fun getDefaultSettings(): FusionSettings = defaultSettings

    @JvmStatic
    fun application(): Application = AppContextProvider.getInstance().application

    /** Registers a hybrid module: the table of its exported methods, under the module's name. */
    @JvmStatic
    fun hundredfiftyoneodzbd(module: Component) {
        // Keyed by the class's simple name, so same-named classes from different packages collide.
        // For example, registering a.Nav and then b.Nav keeps only a.Nav's registry.
        val name = module.javaClass.simpleName
        modules.getOrPut(name) { ModuleMethodRegistry(name, setOf(module.javaClass)) }
            .getExportMethodNames()
    }

    /** Registers a hybrid module class under the name its pages call it by. */
    @JvmStatic
    fun hundredfiftyonejieuatvd(name: String, cls: Class<*>) {
        // A second call with a name already present keeps the first registry, even when cls
        // differs.
        modules.getOrPut(name) { ModuleMethodRegistry(name, setOf(cls)) }.getExportMethodNames()
    }

    interface UrlInterceptor {
        fun shouldIntercept(url: String): Boolean
    }

    interface LoadEventListener {
        fun onLoadEvent(url: String, params: Map<String, String>)
    }

    /**
     * A plain holder; its four settings are fixed at construction.
     */
    class FusionSettings(
        private val resourceSetting: ResourceSetting,
        private val fusionBusinessSetting: FusionBusinessSetting,
        private val offlineBundleSetting: OfflineBundleSetting,
        private val bridgeSetting: BridgeSetting
    ) {
        fun getResourceSetting() = resourceSetting
        fun getFusionBusinessSetting() = fusionBusinessSetting
        fun getOfflineBundleSetting() = offlineBundleSetting
        fun getBridgeSetting() = bridgeSetting
    }
}
