/*
 * Shows a subclass-supplied layout in a PopupWindow dropped down below an anchor view, with
 * subclasses giving the layout, offsets, outside-touch behavior and tip formatting. The content
 * view is inflated once at construction and reused for every window, so setTipsText and setVisible
 * work whether or not it is showing.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {

    @SuppressLint("InflateParams")
    val contentView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    protected var popupWindow: PopupWindow? = null

    protected var closeListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getXOffset(anchor: View): Int
    abstract fun getYOffset(anchor: View): Int

    abstract fun isOutsideTouchable(): Boolean

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * Unlike dismiss, this also drops the window reference; either way showPopWindow builds a
     * fresh window once none is showing.
     */
    fun dismissIfShowing() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    fun setVisible(isVisible: Boolean) {
        contentView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTipsText(text: String) {
        // The subclass layout must contain a TextView with id pay_tips_text.
        contentView.findViewById<TextView>(R.id.pay_tips_text).text = formatTipsText(text)
    }

    abstract fun formatTipsText(text: String): CharSequence

    fun showPopWindow(anchor: View): PopupWindow {
        // While showing, repeated calls return the same window without re-reading the offsets.
        if (popupWindow?.isShowing == true) {
            return popupWindow!!
        }
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
            isTouchable = true
            isFocusable = false
            showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        }
        return popupWindow!!
    }
}
