/*
 * Each load method sends one request with a callback object bound to this view model, and results
 * come back through the on-methods as postValue writes. The order list type rides in the callback,
 * so every result and error is paired with the type that was asked for, even when loads for
 * several types overlap.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The carpool order matching: the business areas of the city, the destination counties of an
 * area and the order lists by type.
 */
class SFCMatchOrderListViewModel : ViewModel() {

    private val businessAreaData = MutableLiveData<List<String>?>()
    private val destCountyData = MutableLiveData<List<String>?>()

    /** The last list received, with its type. */
    val orderListData = MutableLiveData<Pair<Int, SFCOrderResponse>>()

    /** The type of the last list that failed, with the server's message. */
    val orderListErrorData = MutableLiveData<Pair<Int, String?>>()

    fun getBusinessAreaData() = businessAreaData

    fun getDestCountyData() = destCountyData

    fun loadBusinessArea() = SFCHomeBiz.requestBusinessArea(BusinessAreaCallback(this))

    fun loadDestCounty(areaId: String) = SFCHomeBiz.requestDestCounty(areaId, DestCountyCallback(this))

    fun loadOrderList(type: Int) = SFCHomeBiz.requestOrderList(type, BusinessOrderListCallback(this, type))

    fun onOrderListSuccess(type: Int, response: SFCOrderResponse) {
        // postValue keeps only the newest pending value, so two results posted before the main
        // thread runs reach observers as one.
        orderListData.postValue(type to response)
    }

    fun onOrderListError(type: Int, response: BaseNetResponse?) {
        // A null response yields a null message, still tagged with its type.
        orderListErrorData.postValue(type to response?.errmsg)
    }
}
