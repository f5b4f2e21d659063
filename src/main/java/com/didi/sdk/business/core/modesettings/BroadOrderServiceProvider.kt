package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

/**
 * Lets callers take a lambda-shaped dependency instead of calling BroadOrderBusinessService.get()
 * directly.
 */
object BroadOrderServiceProvider : () -> BroadOrderBusinessService {
    override fun invoke(): BroadOrderBusinessService {
        return BroadOrderBusinessService.get()
    }
}
