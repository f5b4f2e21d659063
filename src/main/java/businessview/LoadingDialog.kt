/*
 * Lets a plain show() replay the stored message and cancelable flag. It picks the dimmed or the
 * undimmed base call from dimEnable.
 */
package businessview

import android.content.Context
import loading.LoadingDialogFactory

/**
 * The loading dialog with its message, cancelable and dim settings kept for each show.
 */
open class LoadingDialog(context: Context) : loading.LoadingDialog(context) {
    private var message: String? = null
    private var cancelableOnShow = true
    private var dimEnable = true

    fun setMessage(msg: String?) {
        message = msg
    }

    override fun show() {
        // Unless create or setMessage changed them, the defaults are a null message, a cancelable
        // dialog and a dimmed background.
        if (dimEnable) show(cancelableOnShow, message) else showLoadingWithoutDim(cancelableOnShow, message)
    }

    fun isProgressShowing(): Boolean = isShowing

    companion object {
        /**
         * The factory makes the instance, and apply sets all three fields before it is returned,
         * so the first show() already uses them.
         */
        @JvmStatic
        fun create(
            context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean,
            factory: LoadingDialogFactory
        ): LoadingDialog = factory.create(context).apply {
            message = msg
            cancelableOnShow = cancelable
            this.dimEnable = dimEnable
        }
    }
}
