/*
 * Sets the registered flag from the home response. It is true only for regStatus 1, and false for
 * null data or any other value.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.HomeServices
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

class HandleHomeDataAction(private val data: HomeDIndexResponse.Data?) : () -> Unit {

    override fun invoke() {
        HomeServices.instance().statusUpdater().setRegistered(data?.driverInfo?.regStatus == 1)
    }
}
