/*
 * Starts the shift through OnlineStateBusinessService when the positive button of the
 * start-of-shift intercept dialog is pressed. No other click is overridden here.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

/**
 * 上班拦截弹窗回调
 */
class StartOffCallback : DialogServiceProvider.SimpleDialogCallback<Any?>() {
    override fun onPositiveClick(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
