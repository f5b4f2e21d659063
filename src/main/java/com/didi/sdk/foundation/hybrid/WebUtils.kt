/*
 * Rewrites H5 page URLs and bridge call parameters according to remotely delivered experiment
 * configs, and reports H5 request parameters when a toggle is on. A single lazily created instance
 * loads both configs when it is built and reloads them whenever the H5 params experiment signals a
 * change. processUrl first picks the web config entry matching the URL. It stores that entry's
 * remove and add lists in shared fields, and buildUrl then applies them, so the two steps must run
 * in that order. handleBridgeParams edits a bridge parameter map in place using the bridge lists
 * parsed in loadConfig.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import report.ReportHelper

/**
 * 负责处理扩展Bridge的逻辑
 */
class WebUtils private constructor() {
    companion object {
        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"
        private const val H5_PRE_LOAD = 0
        private const val H5_HAS_LOAD = 1

        @JvmStatic
        val instance: WebUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebUtils()
        }

        @JvmStatic
        fun checkUris(uris: Array<Uri>?): Boolean {
            // Returns false only for Xiaomi devices on Android P that pass a null or empty array;
            // for example, one URI on any device gives true, and no URIs on a non-Xiaomi Pie
            // device also gives true.
            val result = (uris != null && uris.isNotEmpty()) || !isXiaomiPie()
            return result
        }

        private fun isXiaomiPie(): Boolean {
            val isXiaomiPie = Build.VERSION.SDK_INT == Build.VERSION_CODES.P && "Xiaomi" == Build.BRAND
            return isXiaomiPie
        }

        @JvmStatic
        fun reportBridge(url: String?) {
            // Type 1 marks a bridge report, while reportWeb sends type 0.
            reportParams(url, 1)
        }

        @JvmStatic
        fun reportWeb(url: String?) {
            reportParams(url, 0)
        }

        @JvmStatic
        private fun reportParams(url: String?, type: Int) {
            val toggle = Apollo.getToggle("hhdriver_h5_common_params_report")
            // Reports nothing unless the toggle is valid and the URL is http or https.
            if (toggle?.isValid == true && URLUtil.isNetworkUrl(url)) {
                val parse = Uri.parse(url)
                val host = parse.host
                val path = parse.path
                ReportHelper.report(type, host, path, HybridModel.buildParams(url))
            }
        }

        /**
         * If the URL cannot be parsed, the original string is returned unchanged.
         */
        private fun buildUrl(removeConfig: MutableList<String>?, addConfig: MutableList<String>?, url: String?): String? {
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return url
            val clearQuery = uri.buildUpon()
            if (!removeConfig.isNullOrEmpty()) {
                val replacedNamedSet = uri.queryParameterNames
                // The query is rebuilt from the kept names; getQueryParameter yields only the
                // first value, so a repeated name keeps a single value, e.g. "a=1&a=2&b=3" with
                // ["b"] removed becomes "a=1".
                clearQuery.clearQuery()
                for (name in replacedNamedSet) {
                    if (name !in removeConfig) {
                        clearQuery.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
            }
            if (!addConfig.isNullOrEmpty()) {
                for (s in addConfig.distinct()) {
                    // Presence is checked against the original URL, so a name that was removed and
                    // is also listed for adding stays out.
                    if (s !in uri.queryParameterNames) {
                        // Only lat and lng have a source; any other name yields null and is
                        // skipped.
                        val value = when (s) {
                            "lat" -> LocationService.getInstance().latitude
                            "lng" -> LocationService.getInstance().longitude
                            else -> null
                        }
                        value?.run { clearQuery.appendQueryParameter(s, value.toString()) }
                    }
                }
            }
            return clearQuery.build().toString()
        }

    }

    /**
     * web总开关，默认false
     */
    private var isAllow = false

    /**
     * web页面的参数配置
     */
    private var webConfig: String? = null

    /**
     * H5的参数移除配置
     */
    private var webRemoveConfig: MutableList<String>? = null

    /**
     * H5的参数新增配置
     */
    private var webAddConfig: MutableList<String>? = null

    /**
     * bridge总开关，默认false
     */
    private var isBridgeAllow = false

    /**
     * bridge的参数移除配置
     */
    private var bridgeRemoveConfig: MutableList<String>? = null

    /**
     * bridge的参数新增配置
     */
    private var bridgeAddConfig: MutableList<String>? = null
    private var LocationConfig: MutableList<String>? = mutableListOf("lat", "lng")

    /**
     * Loading happens before the listener is registered, so the flags are set from the first
     * moment the instance exists.
     */
    init {
        loadConfig()
        HybridSpiDepsApi.registerListener("hhdriver_h5_params_config", object : HybridSpiDepsApi.Listener {
            override fun onChanged() {
                loadConfig()
            }

        })
    }

    /**
     * Mutates and returns the same map, and does nothing when the bridge experiment is off.
     */
    fun handleBridgeParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        if (isBridgeAllow) {
            bridgeRemoveConfig?.forEach {
                if (params.containsKey(it)) {
                    // Only existing keys are blanked. Int, Float and Double values all become Int
                    // 0, a String becomes "", and any other value, including null, becomes null.
                    params[it] = when (params[it]) {
                        is Int -> {
                            0
                        }
                        is String -> {
                            ""
                        }
                        is Float -> {
                            0
                        }
                        is Double -> {
                            0
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            bridgeAddConfig?.takeIf { it.isNotEmpty() }?.forEach {
                val value = when (it) {
                    "lat" -> LocationService.getInstance().latitude
                    "lng" -> LocationService.getInstance().longitude
                    else -> null
                }
                // Unlike buildUrl, this overwrites an existing value, storing the coordinate as a
                // string.
                value?.run { params[it] = value.toString() }
            }
        }
        return params
    }

    private fun loadConfig() {

        val webExperiment = HybridSpiDepsApi.getExperiment("hhdriver_h5_params_config")
        val webParams = webExperiment.takeIf { it.isValid }?.getExperiment()
        if (webParams != null) {
            isAllow = true
            // Only the raw JSON text is kept here; the web lists are parsed per URL in processUrl.
            webConfig = webParams.getParam(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""

        } else {
            // Previously parsed lists are kept, but the false flag stops processUrl from using
            // them.
            isAllow = false
        }

        val bridgeExperiment = HybridSpiDepsApi.getExperiment("hhdriver_h5_bridge_params")
        val bridgeParams = bridgeExperiment.takeIf { it.isValid }?.getExperiment()
        if (bridgeParams != null) {
            isBridgeAllow = true
            var bridgeConfig: String = ""
            bridgeParams.getParam(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}")?.let {
                bridgeConfig = it
            }
            // Bridge lists are parsed right away because they do not depend on a URL.
            parseBridgeConfig(bridgeConfig)
        } else {
            isBridgeAllow = false
        }

    }

    // 命中rule的时候H5配置的解析执行
    private fun parseWebConfig(url: String?) {
        val matchParams = matchParams(url)
        if (!TextUtils.isEmpty(matchParams)) {
            // When no entry matches, matchParams returns the text "null", which parses to null and
            // clears both web lists.
            val fromJson = Gson().fromJson<WebParamHandled>(matchParams, WebParamHandled::class.java)
            webRemoveConfig = fromJson?.removeConfig
            webAddConfig = fromJson?.addConfig
        }
    }

    private fun parseBridgeConfig(bridgeConfig: String?) {
        if (!TextUtils.isEmpty(bridgeConfig)) {
            val fromJson = Gson().fromJson<WebParamHandled>(bridgeConfig, WebParamHandled::class.java)
            bridgeRemoveConfig = fromJson?.removeConfig
            bridgeAddConfig = fromJson?.addConfig
        }
    }

    private fun buildMatchKeys(uri: Uri): ArrayList<String?> {
        val list = arrayListOf<String?>()
        // 第一优先级：主机地址加路径
        list.add("${uri.authority}${uri.path}")
        // 第二优先级：主机地址
        list.add(uri.authority)
        // 第三优先级：匹配*号
        list.add("*")
        return list
    }

    /**
     * 按url匹配web配置，返回命中的配置json字符串
     */
    private fun matchParams(url: String?): String {

        var config: JSONObject? = null
        var jsonObject =
                try {
                    // Malformed config text yields null, so no entry is selected.
                    JSON.parseObject(webConfig)
                } catch (e: Exception) {
                    null
                }
        if (jsonObject != null) {
            val uri = Uri.parse(url)
            // The first non-empty key present in the config wins, so a specific host and path
            // entry overrides the host entry and the wildcard.
            val hasKey = buildMatchKeys(uri).firstOrNull {
                return@firstOrNull !it.isNullOrEmpty() && jsonObject.containsKey(it)
            } ?: ""
            jsonObject.get(hasKey)?.let {
                config =
                        when (it) {
                            is JSONObject -> it as JSONObject
                            else -> {
                                null
                            }
                        }
            }
        }
        // A null config becomes the text "null", never an empty string.
        return config.toString()

    }

    /**
     * 经过处理之后返回新的url
     */
    fun processUrl(url: String?): String? {
        // Disabled configs and non-network URLs pass through untouched.
        if (isAllow && URLUtil.isNetworkUrl(url)) {
            parseWebConfig(url)
            return buildUrl(webRemoveConfig, webAddConfig, url)
        }
        return url
    }

}
