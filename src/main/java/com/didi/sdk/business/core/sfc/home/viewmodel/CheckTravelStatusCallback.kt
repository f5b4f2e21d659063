/*
 * Turns the outcome of a travel-status network request into one call of block, always hiding the
 * loading indicator before reporting.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(
    val block: (Boolean, Int?, String?) -> Unit
) : NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().dismissLoading()
        // Success needs a non-null response with errno 0, but status and errmsg are passed even on
        // a nonzero errno, so the caller still sees the server message.
        block.invoke(
            response != null && response.errno == 0,
            response?.data?.status,
            response?.errmsg
        )
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().dismissLoading()
        block.invoke(false, null, response?.errmsg )
    }
}
