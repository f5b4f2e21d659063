/*
 * Builds its two text views in code and stacks them vertically. bindContent sets both texts and
 * hides the sub text when it is empty. setTextLineAutoAdjust changes only the main text's line
 * limit.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A message card's body: the text (two lines at most) and the sub text under it when there is one.
 */
class HomeMsgCardContentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val textView = TextView(context).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END }
    private val subTextView = TextView(context).apply { setSingleLine(); ellipsize = TextUtils.TruncateAt.END }

    init {
        orientation = VERTICAL
        addView(textView)
        addView(subTextView)
    }

    fun bindContent(text: String?, subText: String?) {
        textView.text = text
        subTextView.text = subText
        // Null and empty sub text both give GONE, so the row takes no space.
        subTextView.visibility = if (TextUtils.isEmpty(subText)) View.GONE else View.VISIBLE
    }

    /** 1: the text takes as many lines as it needs; otherwise two at most. */
    fun setTextLineAutoAdjust(autoAdjust: Int) {
        // Any value but 1, such as 0 or 2, restores the two-line limit.
        textView.maxLines = if (autoAdjust == 1) Int.MAX_VALUE else 2
    }
}
