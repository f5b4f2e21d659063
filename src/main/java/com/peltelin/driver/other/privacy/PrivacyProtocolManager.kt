/*
 * init returns at once when PrivacyManager already records agreement. Otherwise it builds a dialog
 * with a title, a message and two buttons, and shows it through the dialog service. Only
 * onPositiveClick records agreement, so any other outcome leaves it unrecorded and the next init
 * shows the dialog again.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R

/**
 * The privacy protocol: until the driver agrees, init asks on the given page; agreeing records it.
 */
object PrivacyProtocolManager {

    fun init(context: Context) {
        if (PrivacyManager.getInstance().isPrivacyAgreed) {
            return
        }
        val info = DialogServiceProvider.DialogInfo.Builder()
            .setTitle(context.getString(R.string.hh_serving_privacy_title))
            .setMessage(context.getString(R.string.hh_serving_privacy_message))
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2)
                .setText(context.getString(R.string.cancel)).build())
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1)
                .setText(context.getString(R.string.confirm)).build())
            .build()
        DialogServiceHolder.getDialogService().showDialog(context, info,
            object : DialogServiceProvider.DialogCallback<Any?> {
                override fun onPositiveClick(dialogId: String?, data: Any?, key: String?) {
                    // Only true is ever written here; nothing in this object sets agreement back
                    // to false.
                    PrivacyManager.getInstance().setPrivacyAgreed(true)
                }
            })
    }
}
