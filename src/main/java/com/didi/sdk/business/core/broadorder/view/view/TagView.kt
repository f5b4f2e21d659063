/*
 * bind sets the text every time but changes the colour only when it parses. A missing, empty or
 * unparsable colour keeps the colour the view already had.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.didi.sdk.tools.widgets.tag.ITag

/** One tag: its text, in its colour when it has one. */
class TagView(context: Context) : TextView(context) {
    fun bind(tag: ITag) {
        text = tag.text
        tag.color?.takeIf { it.isNotEmpty() }?.let { runCatching { setTextColor(Color.parseColor(it)) } }
    }
}
