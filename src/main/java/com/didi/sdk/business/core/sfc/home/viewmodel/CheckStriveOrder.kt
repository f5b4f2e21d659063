/*
 * Asks SFCHomeBiz whether the order oid can be taken and reports the answer through
 * checkResultBlock. Every outcome first closes the loading dialog. Only a non-null reply with
 * errno 0 gives true. A null reply, a nonzero errno or a request error shows the error message as
 * a toast and then gives false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

suspend fun checkStriveOrder(oid: String, checkResultBlock: (Boolean) -> Unit) {
    SFCHomeBiz.checkStriveOrder(oid, object : NetRequestCallback<BaseNetResponse> {
        override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
            LoadingDialogManager.getInstance().dismissLoading()
            if (response != null) {
                if (response.errno == 0) {
                    checkResultBlock(true)
                    return
                }
            }
            ToastManager.getInstance().showToast(response?.errmsg)
            // The toast is shown before the block runs, so the message appears whatever the caller
            // does with false.
            checkResultBlock(false)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            LoadingDialogManager.getInstance().dismissLoading()
            ToastManager.getInstance().showToast(response?.errmsg)
            checkResultBlock(false)
        }

    })
}
