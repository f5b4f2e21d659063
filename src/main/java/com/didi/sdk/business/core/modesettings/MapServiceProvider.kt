/*
 * Passes MapService.get() off as a function object; each invoke() calls it again.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

object MapServiceProvider : ()->MapService{
    override fun invoke(): MapService {
        return MapService.get()
    }
}
