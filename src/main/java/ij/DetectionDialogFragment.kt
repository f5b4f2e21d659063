/*
 * Adjusts the bottom-style dialog fragment by resizing the image view from the base class to a
 * square, since width and height both use the 150 dp dimension, and by setting its text size to
 * 18; when the base returns null, either override passes it through unchanged.
 */
package ij

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.widgets.KfTextView

internal class DetectionDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) :
    HHDialogFragment(dialogInfo) {
    override fun imageView(): ImageView? {
        return super.imageView()?.apply {
            layoutParams.height = R.dimen._150_dp.dimenPx()
            layoutParams.width = R.dimen._150_dp.dimenPx()
            // reassign so the new size is applied
            layoutParams = layoutParams
        }
    }

    override fun textView(): KfTextView? {
        return super.textView()?.apply {
            textSize = 18F
        }
    }
}
