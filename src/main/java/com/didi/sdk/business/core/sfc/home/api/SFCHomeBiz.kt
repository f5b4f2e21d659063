/*
 * Turns each carpool home request into an endpoint path plus at most one parameter and passes it
 * to send. send builds a NetParam with the host read at that moment, the path and main-thread
 * delivery, then hands it with the callback to NetRequestManager. Nothing is cached or
 * deduplicated, so two calls send two requests and each callback sees its own reply.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The carpool home's requests to the backend; replies reach the callbacks on the main thread.
 */
object SFCHomeBiz {

    fun requestIndex(callback: NetRequestCallback<SFCIndexResponse>) = send("sfc/index", callback)

    fun requestActs(callback: NetRequestCallback<SFCActResponse>) = send("sfc/acts", callback)

    fun requestTravels(callback: NetRequestCallback<SFCTravelResponse>) = send("sfc/travels", callback)

    /**
     * The city id is taken from LocationService when the request is built, not when the screen
     * opened.
     */
    fun requestBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>) =
        send("sfc/businessArea", callback, "city_id" to LocationService.getInstance().cityId)

    fun requestDestCounty(areaId: String, callback: NetRequestCallback<SFCDestCountyResponse>) =
        send("sfc/destCounty", callback, "area_id" to areaId)

    /**
     * type goes out as an Int parameter value and is not checked here.
     */
    fun requestOrderList(type: Int, callback: NetRequestCallback<SFCOrderResponse>) =
        send("sfc/orderList", callback, "type" to type)

    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
        send("sfc/checkStriveOrder", callback, "oid" to oid)

    fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send("sfc/checkTravelStatus", callback, "travel_id" to travelId)

    private fun <T> send(api: String, callback: NetRequestCallback<T>, vararg params: Pair<String, Any>) {
        val builder = NetParam.Builder().host(ApiHostProvider.getInstance().host).api(api).threadType(ThreadType.MAIN)
        // Parameters are added in the order given; with none, no parameter is added here.
        params.forEach { builder.param(it.first, it.second) }
        NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }
}
