package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastService

/**
 * Usable wherever a () -> ToastService is expected, allowing a substitute.
 */
object ToastServiceProvider : () -> ToastService {
    override fun invoke(): ToastService {
        return ToastService.get()
    }
}
