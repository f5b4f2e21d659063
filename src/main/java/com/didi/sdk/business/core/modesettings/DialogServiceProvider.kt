/*
 * Exposes the dialog service as a () -> DialogService value, so callers can take it as a lambda.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceHolder

object DialogServiceProvider : () -> DialogService {
    override fun invoke(): DialogService {
        // Asks DialogServiceHolder on every invoke(); nothing is cached here.
        return DialogServiceHolder.getDialogService()
    }
}
