/*
 * Stores the activities result in the view model's SFC model, then ends loading; on error the
 * activities are reset to null instead of keeping earlier ones.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(
    private val model: SFCHomeViewModel,
) : NetRequestCallback<SFCActResponse> {

    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        // A null response also stores null.
        model.getSfcModel().setActs(response?.data)
        model.finishLoading()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.getSfcModel().setActs(null)
        model.finishLoading()
    }
}
