/*
 * Passes city-ID lookup results to the shared request handler. A received ID counts a retry on any
 * pending request, and a missing request or a failed lookup sets state 8.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.LocationTypes

class CityIdListener(private val handler: HHHomeRepository.RequestHandler) : LocationTypes.CityIdCallback {

    override fun onCityIdReceived(cityId: String) {
        // A pending request is passed back unchanged after its retry counter is incremented.
        handler.setPendingRequest(
            handler.pendingRequest()?.also {
                handler.retryCounter().incrementAndGet()
            } ?: Unit.also { handler.setState(8) }
        )
    }

    override fun onCityIdFailed() {
        handler.setState(8)
    }
}
