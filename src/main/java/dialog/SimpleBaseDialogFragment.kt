/*
 * setDialogConfig stores the config and applies cancelable at once; onStart then applies the
 * touch-outside rule and the window size each time the dialog starts.
 */
package dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window follows its DialogConfig: cancelable, cancelled by a touch
 * outside, width and height.
 */
open class SimpleBaseDialogFragment : DialogFragment() {

    /**
     * Immutable; width and height are pixel sizes or ViewGroup.LayoutParams constants such as
     * MATCH_PARENT.
     */
    class DialogConfig(
        val cancelable: Boolean,
        val canceledOnTouchOutside: Boolean,
        val width: Int,
        val height: Int
    ) {
        /**
         * Defaults: cancelable by back and by a touch outside, with WRAP_CONTENT size; each setter
         * returns the builder for chaining.
         */
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            private var width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            private var height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT

            fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

            fun setCanceledOnTouchOutside(cancel: Boolean) = apply { this.canceledOnTouchOutside = cancel }

            fun setWidth(width: Int) = apply { this.width = width }

            fun setHeight(height: Int) = apply { this.height = height }

            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }

    private var dialogConfig = DialogConfig.Builder().build()

    fun setDialogConfig(config: DialogConfig) {
        dialogConfig = config
        isCancelable = config.cancelable
    }

    /**
     * Runs after super.onStart so the dialog and its window exist; both calls are null-safe for a
     * fragment that shows no dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(dialogConfig.canceledOnTouchOutside)
        dialog?.window?.setLayout(dialogConfig.width, dialogConfig.height)
    }
}
