/*
 * Builds and sends a POST request for one order's scene card, and the parsed SceneCardResponse
 * reaches the caller only through the callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.UrlConfigService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

/**
 * 获取场景卡片接口类
 */
class SceneCardRequest {

    /**
     * 发起网络请求
     */
    fun requestSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // The city id is read from the location service on each call. The orderId is nullable and
        // goes to param without a check.
        val param = NetParam.Builder()
            .host(UrlConfigService.getInstance().getBaseUrl())
            .api("dGetSceneCard")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("oid", orderId)
            .param("city_id", LocationService.getInstance().getCityId())
            .build()
        // The result of sendRequest is returned unchanged and untyped, so callers must know its
        // real type to use it.
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }
}
