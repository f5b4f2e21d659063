/*
 * The callback sits in a static field set before the activity starts. onCreate launches the
 * plugin, and onActivityResult delivers one code and closes the page.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.unionpay.UPPayAssistEx

/**
 * Transparent page between a pay method and the UnionPay plugin: starts the plugin with the tn of
 * the "orderInfo" extra and hands the plugin's "pay_result" to the callback set before. A plugin
 * that returns no result counts as "cancel".
 */
class UnionPayTransparentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UPPayAssistEx.startPay(this, null, null, intent.getStringExtra("orderInfo"), "00")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = payCallback
        // Cleared before the call, so each result reaches the callback once, and a later run
        // without setPayCallback reports to nobody.
        payCallback = null
        callback?.onResult(data?.getStringExtra("pay_result") ?: "cancel")
        finish()
    }

    companion object {
        /**
         * Static, so it is lost when the process is recreated.
         */
        private var payCallback: IUPPayCallBack? = null

        @JvmStatic
        fun setPayCallback(callback: IUPPayCallBack) {
            payCallback = callback
        }
    }
}
