/*
 * Exposes the toast service as a () -> ToastService value for lambda-shaped dependencies.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.api.ToastServiceHolder

object ToastServiceProvider : () -> ToastService {
    override fun invoke(): ToastService {
        // Looked up through ToastServiceHolder on each invoke(), never cached here.
        return ToastServiceHolder.getToastService()
    }
}
