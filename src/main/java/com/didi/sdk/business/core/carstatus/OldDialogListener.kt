/*
 * Opens the url that the online-status response pairs with the pressed button, and then dismisses
 * the dialog. Confirm uses left_url and cancel uses right_url, and both go through openUrl.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.CommonDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 原有的司机上下班接口返回弹窗类型,这里需要打开对应的URL
 */
class OldDialogListener(private val statusData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                        private val dialog: CommonDialog,
                        private val context: Context?) : KfDialog.DialogListener {
    override fun cancel() {
        openUrl(statusData.right_url)
        dialog.dismiss()
    }

    private fun openUrl(url: String) {
        // A null context or an empty url skips routing without an error. The caller still
        // dismisses the dialog afterwards.
        if (context == null || TextUtil.isEmpty(url)) return
        SchemeRouter.getInstance().open(context, url)
    }

    override fun confirm() {
        openUrl(statusData.left_url)
        dialog.dismiss()
    }


}
