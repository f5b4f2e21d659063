/*
 * Listens to a system intercept dialog that acts only on confirm. Confirm notifies the callback's
 * positive click, opens the button's url when it is non-empty, and dismisses the dialog. Cancel
 * neither notifies the callback nor dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.dialog.CommonDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class SystemInterceptDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                    private val callback: DialogServiceProvider.DialogCallback<Any>?,
                                    private val activity: Activity, private val dialog: CommonDialog) : KfDialog.DialogListener {
    override fun confirm() {
        buttonInfo?.let {
            callback?.onPositiveClick(null, null, null)
            if (!TextUtil.isEmpty(it.url)) {
                SchemeRouter.getInstance().open(activity, it.url)
            }
        }
        // The dialog is dismissed even when buttonInfo is null, though in that case no callback
        // fires and no url opens.
        dialog.dismiss()
    }

    override fun cancel() {}

}
