/*
 * Shows the success tip as a fixed string resource through MessageApi; a failure toasts the
 * server's errmsg unchanged, null included.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.MessageApi
import com.didi.sdk.business.api.SignApi
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.R

/** Tells the driver how the recruit agreement's signing went; a refusal says nothing. */
class SignCallback : SignApi.Callback {
    override fun onResult(success: Boolean, errmsg: String?) {
        if (success) {
            MessageApi.getInstance().showMessage(R.string.hh_sfc_sign_success_tip)
        } else {
            ToastManager.getInstance().showToast(errmsg)
        }
    }
}
