package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

/**
 * Lets callers take a lambda-shaped dependency instead of calling BroadOrderBusinessService.getInstance()
 * directly.
 */
object BroadOrderServiceProvider : () -> BroadOrderBusinessService {
    override fun invoke(): BroadOrderBusinessService {
        return BroadOrderBusinessService.getInstance()
    }
}
