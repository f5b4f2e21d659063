/*
 * Wraps TtsService.get() as a () -> TtsService, calling it on every invoke().
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService

object TtsServiceProvider : () -> TtsService {
    override fun invoke(): TtsService {
        return TtsService.get()
    }
}
