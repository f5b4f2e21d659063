/*
 * Handles the home index response: a valid, changed index goes to handleIndexResponse, while any
 * failure flags an error, clears the index and travel data, then ends loading.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(
    private val model: SFCHomeViewModel,
) : NetRequestCallback<SFCIndexResponse> {

    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (response != null && response.errno == 0 && response.data != null) {
            // Only update when the index content actually changed
            if (Gson().toJson(model.getSfcModel().index)!= Gson().toJson(response.data)) {
                model.handleIndexResponse(response)
            }
        } else {
            // A null response, nonzero errno or missing data all take this path.
            onReceiveError(id, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.getErrorLiveData().postValue(true)
        model.getSfcModel().setIndex(null)
        model.getTravelLiveData().postValue(null)
        model.finishLoading()
    }
}
