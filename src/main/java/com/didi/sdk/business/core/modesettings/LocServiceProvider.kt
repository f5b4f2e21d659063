package com.didi.sdk.business.core.modesettings

/**
 * Every invoke() delegates to LocationService.getInstance() without keeping the result.
 */
object LocServiceProvider : () -> com.didi.sdk.business.api.LocationService {
    override fun invoke(): com.didi.sdk.business.api.LocationService {
        return com.didi.sdk.business.api.LocationService.getInstance()
    }
}
