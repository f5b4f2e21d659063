/*
 * Reports a call's status to the server: uploadCallStatus builds a dUploadCallStatus request from
 * the order id, phone id, phone type and status, sends it on a background thread to the configured
 * server URL, and hands the response to the caller's callback. SecurityCallReceiver calls it with
 * a null callback.
 */
package com.peltelin.driver.smartcall

import annotations.ApiEntry
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * 上传通话状态
 */
class CallStatusUploader {

    companion object {
        @ApiEntry
        @JvmStatic
        fun uploadCallStatus(phoneId: String?,
                             phoneType: Int?,
                             status: Int?,
                             oid: String?,
                             callback: NetRequestCallback<BaseNetResponse>?) {
            // 在后台线程发起请求
            Schedulers.runOnBackground {
                // The host URL is read when the background task runs, not when uploadCallStatus is
                // called, and null arguments go to param as they are.
                val builder = NetParam.Builder()
                        .host(ServerConfig.getInstance().url)
                        .api("dUploadCallStatus")
                        .param("oid", oid)
                        .param("phone_id", phoneId)
                        .param("phone_type", phoneType)
                        .param("status", status)
                // The result reaches the caller only through the callback; uploadCallStatus itself
                // returns before the request is sent.
                NetRequestManager.getInstance().sendRequest(builder.build(), callback)
            }
        }

    }
}
