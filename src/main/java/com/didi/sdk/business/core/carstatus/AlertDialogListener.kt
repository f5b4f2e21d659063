/*
 * Bridges a two-button dialog to a caller's callback and an optional scheme link. Each press
 * notifies the matching callback method, opens that button's url when it is non-empty, and then
 * dismisses the dialog. A null button info for the pressed side skips both the callback and the
 * routing.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.dialog.CommonDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 弹窗监听
 */
class AlertDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                          private val callback: DialogServiceProvider.DialogCallback<Any>?,
                          private val activity: Activity, private val dialog: CommonDialog,
                          private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.DialogListener {
    override fun cancel() {
        cancelButtonInfo?.let {
            callback?.onNegativeClick(null, null, null)
            // The callback is notified before the url is opened, and both calls happen only when
            // cancelButtonInfo is present.
            if (!TextUtil.isEmpty(it.url)) {
                SchemeRouter.getInstance().open(activity, it.url)
            }
        }
        // The dismiss call is outside the let block, so the dialog closes even when
        // cancelButtonInfo is null.
        dialog.dismiss()
    }

    override fun confirm() {
        buttonInfo?.let {
            callback?.onPositiveClick(null, null, null)
            if (!TextUtil.isEmpty(it.url)) {
                SchemeRouter.getInstance().open(activity, it.url)
            }
        }
        dialog.dismiss()
    }

}
