/*
 * Handles the running-dispatch response by storing the first dispatch ID. Every outcome (success,
 * failure or error) then marks the repository as listening and tells home observers to refresh.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.api.HomeUpdater
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.PassportStore

class RunningDispatchCallback(idProvider: RunningDispatchIdProvider, enabledProvider: RunningDispatchEnabledProvider) :
    HHHomeRepository.ResponseHandler<HomeDispatchGetRunningResponse>(idProvider, enabledProvider) {

    override fun onReceiveResponse(response: HomeDispatchGetRunningResponse) {
        // Missing data or an empty list stores an empty string, and any IDs after the first are
        // ignored.
        PassportStore.instance().setDispatchId(response.data?.dispatchIds()?.getOrNull(0) ?: "")

        //刷新
        HHHomeRepository.setListening(true)
        HomeUpdater.instance().notifyChanged()
    }

    /**
     * A failure still sets listening, so home moves on whatever the outcome.
     */
    override fun onReceiveFailure(response: HomeDispatchGetRunningResponse?) {
        HHHomeRepository.setListening(true)
        HomeUpdater.instance().notifyChanged()
    }

    override fun onReceiveError(response: BaseNetResponse?) {
        HHHomeRepository.setListening(true)
        HomeUpdater.instance().notifyChanged()
    }
}
