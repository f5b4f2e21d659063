/*
 * Forwards an order list reply to the view model along with the type given at construction, with
 * success only when the reply is non-null and its errno is 0.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Description:订单列表回调
 */
class BusinessOrderListCallback(val viewModel: SFCMatchOrderListViewModel,
                                private val type: Int) : NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        if (response != null) {
            if (response.errno == 0) {
                viewModel.onOrderListSuccess(type, response)
                return
            }
        }
        // A null reply and a nonzero errno both end here, as do request errors below, so
        // onOrderListError receives either an order response or a plain base response, possibly
        // null.
        viewModel.onOrderListError(type, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.onOrderListError(type, response)
    }

}
