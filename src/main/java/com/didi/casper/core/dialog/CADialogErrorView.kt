/*
 * Switches a retry panel between a loading state and an error state, so that exactly one of the
 * two is visible after either call. The close control does nothing until a listener is passed in
 * through setCloseDialogViewClickListener.
 */
package com.didi.casper.core.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.didi.casper.core.R

class CADialogErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // The layout has to be inflated before the views below are looked up.
    init {
        inflate(context, R.layout.ca_layout_dialog_retry_half, this)
    }

    private val errorView: View = findViewById(R.id.error_view)
    private val loadingView: View = findViewById(R.id.loading_view)
    private val closeDialogView: View = findViewById(R.id.close_dialog_view)

    fun showLoading() {
        // INVISIBLE rather than GONE keeps both views' space reserved, so switching states does
        // not reflow the panel.
        errorView.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
    }

    fun showErrView() {
        errorView.visibility = View.VISIBLE
        loadingView.visibility = View.INVISIBLE
    }

    fun setCloseDialogViewClickListener(listener: OnClickListener) {
        closeDialogView.setOnClickListener(listener)
    }
}
