/*
 * Push configuration hooks that both read ConfigManager's current config. One merges configured
 * push parameters into a caller's map. The other requests a push ticket and reports the result to
 * a connection callback, retrying once on the internal error code with a companion-level counter
 * that the public entry resets.
 */
package com.didi.sdk.foundation.push

import annotations.ApiEntry
import config.ConfigManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson

/**
 * push相关配置
 */
internal class PushFlavorConfig {

    companion object {

        @ApiEntry
        @JvmStatic
        fun addPushParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            // A null config, pushInfo or params, or an empty params map, leaves the map untouched;
            // otherwise configured keys overwrite same-named entries.
            ConfigManager.getInstance().config?.pushInfo?.params?.let {
                if (it.isNotEmpty()) {
                    map.putAll(it)
                }
            }
            return map
        }

        private const val MAX_RETRY = 1
        private const val ERROR_INTERNAL = 50000
        private var mRetry = 0

        @ApiEntry
        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            val config = ConfigManager.getInstance().config
            // With no config or push disabled, no request is sent and the callback gets -1 at
            // once.
            if (config == null || !config.isEnabled) {
                callback?.onError(-1)
                return
            }

            mRetry = 0
            privateAddPushOnKickOffError(callback)
        }

        // 重试时不重置计数
        private fun privateAddPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // Headers are signed with the SPI token; parameter q carries a JSON object of the app
            // id and ticket.
            NetRequestManager.getInstance().sendRequest(
                NetParam.Builder()
                    .addHeaders(NetRequestManager.getSignedHeaders(SpiDepsApi.getToken()))
                    .api("/passport/login/v5/pushTicket")
                    .param("q", Gson().toJson(mapOf(
                        "appid" to SpiDepsApi.getAppId(),
                        "ticket" to SpiDepsApi.getTicket()
                    )))
                    .build(), object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                        // With a null callback the response is ignored, including any retry.
                        callback?.let {
                            when (value.errno) {
                                0 -> it.onSuccess()
                                ERROR_INTERNAL -> {
                                    // With MAX_RETRY of 1, a first 50000 sees mRetry 0, raises it
                                    // to 1 and resends; a second 50000 fails this check and
                                    // reaches onError(50000), so at most two requests go out.
                                    if (mRetry < MAX_RETRY) {
                                        mRetry++
                                        privateAddPushOnKickOffError(it)
                                    } else {
                                        it.onError(value.errno)
                                    }
                                }
                                else -> {
                                    it.onError(value.errno)
                                }
                            }
                        }
                    }

                    // Transport failures are not retried and report -1.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback?.onError(-1)
                    }
                })
        }
    }
}
