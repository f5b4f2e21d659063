/*
 * Lays a title and subtitle side by side. bindTitle sets the texts and the subtitle's visibility,
 * and setMaxEms stores width limits. Both call applyEms, because the title's limit depends on
 * whether the subtitle shows, so the limits must be reapplied whenever either changes.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A message card's title line: the title and, after it, the subtitle when there is one.
 */
class HomeMsgCardTitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { setSingleLine(); ellipsize = TextUtils.TruncateAt.END; textSize = 16f }
    private val subTitleView = TextView(context).apply { setSingleLine(); ellipsize = TextUtils.TruncateAt.END }
    /**
     * Stays 0 until setMaxEms is called, and applyEms changes nothing while it is 0 or less.
     */
    private var titleEms = 0
    private var subTitleEms = 0
    private var aloneEms = 0

    init {
        orientation = HORIZONTAL
        addView(titleView)
        addView(subTitleView)
    }

    fun bindTitle(title: String?, subTitle: String?) {
        titleView.text = title
        subTitleView.text = subTitle
        subTitleView.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
        applyEms()
    }

    /** Max widths in ems: the title beside a subtitle, the subtitle, the title alone. */
    @JvmOverloads
    fun setMaxEms(titleEms: Int, subTitleEms: Int = titleEms, aloneEms: Int = titleEms) {
        this.titleEms = titleEms
        this.subTitleEms = subTitleEms
        this.aloneEms = aloneEms
        applyEms()
    }

    private fun applyEms() {
        if (titleEms <= 0) return
        // Example: with titleEms 6 and aloneEms 10, the title gets 6 ems beside a subtitle and 10
        // when it stands alone.
        titleView.maxEms = if (subTitleView.visibility == View.VISIBLE) titleEms else aloneEms
        subTitleView.maxEms = subTitleEms
    }
}
