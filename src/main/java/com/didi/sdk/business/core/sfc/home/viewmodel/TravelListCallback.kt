/*
 * Stores the travel-list result in the view model's SFC model, then ends loading; on error the
 * travels are reset to null.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val model: SFCHomeViewModel,
) :
    NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        // A null response or null data also stores null.
        model.getSfcModel().setTravels(response?.data)
        model.finishLoading()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.getSfcModel().setTravels(null)
        model.finishLoading()
    }
}
