/*
 * A vertical, centred layout whose two text views are created once in init. bind can be called
 * again when the view is reused, because it resets both texts and both visibilities each time.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

/** One option of the AI assistant's survey: its text over its description. */
class AIAssistantSurveyOptionItemView(context: Context) : LinearLayout(context) {
    private val textView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(textView)
        addView(descriptionView)
    }

    fun bind(option: AiSurveyOption) {
        textView.text = option.text.orEmpty()
        // Blank text hides the view, not only null text. For example, an option whose text is "  "
        // shows no empty row.
        textView.visibility = if (option.text.isNullOrBlank()) View.GONE else View.VISIBLE
        descriptionView.text = option.description.orEmpty()
        descriptionView.visibility = if (option.description.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
