/*
 * Both helpers build fresh values on each call. createCardBackground returns a new drawable with
 * the given fill colour and the same radius on every corner.
 */
package com.didi.sdk.business.core.ai_assistant.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** The AI assistant's survey look: its primary colour and the rounded card behind it. */
object AiSurveyTheme {
    fun primaryColor(): Int = Color.rgb(0x3D, 0x7B, 0xFF)

    fun createCardBackground(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
}
