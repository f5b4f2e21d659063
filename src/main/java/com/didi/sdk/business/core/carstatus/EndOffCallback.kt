/*
 * Handles clicks on the end-of-shift intercept dialog. A positive click with intercept type 1 ends
 * the shift with default parameters, and both positive and negative clicks clear
 * EndOffInterveneDialog's showing flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * 下班拦截弹窗回调
 */
class EndOffCallback(private val interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) :
    DialogServiceProvider.SimpleDialogCallback<Any?>() {
    override fun onPositiveClick(dialogOrderId: String?, response: Any?, key: String?) {
        // 拦截类型为1时直接下班
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance()
                .endOff(OnlineStateBusinessServiceProvider.EndOffParams.createDefault())
        }
        // The flag is reset on every positive click, whatever the intercept type, and after the
        // endOff request when there is one.
        EndOffInterveneDialog.setShowing(false)
    }

    override fun onNegativeClick(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setShowing(false)
    }
}
