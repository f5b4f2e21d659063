/*
 * Sets a view's left margin when its layout params carry margins, and otherwise leaves the view
 * untouched.
 */
package com.didi.sdk.tools.utils

import android.view.View
import android.view.ViewGroup

object ViewUtil {

    /** Sets the view's left margin (px) when its layout params have margins. */
    @JvmStatic
    fun setLeftMargin(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = px
        // Setting the params back makes the view request a new layout, so the margin takes effect.
        view.layoutParams = params
    }
}
