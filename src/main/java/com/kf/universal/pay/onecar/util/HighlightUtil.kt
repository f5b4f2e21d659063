/*
 * Builds a styled CharSequence by scanning the text for brace pairs from left to right. Plain text
 * is copied as is, and the inside of each pair is copied with the requested spans. The optional
 * range is applied last, against indices of the output.
 */
package com.kf.universal.pay.onecar.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorInt

/**
 * Highlights the parts of a text written between braces ("pay {12.5} yuan"): the braces are
 * dropped and each part takes the colour (0: unchanged), the size in dp (0: unchanged), the
 * typeface and bold style given; [HighlightRange] colours one more range of the result.
 */
object HighlightUtil {

    class HighlightRange(val start: Int, val end: Int, @ColorInt val color: Int)

    fun highlightWithTextSize(
        originText: String,
        textSizeDp: Int,
        @ColorInt color: Int,
        typeface: Typeface?,
        isBold: Boolean,
        secondPart: HighlightRange?
    ): CharSequence {
        val out = SpannableStringBuilder()
        var from = 0
        while (from < originText.length) {
            val open = originText.indexOf('{', from)
            // A '}' is sought only after a '{'. A '{' with no later '}' ends the scan, and the
            // rest, brace included, is copied as plain text.
            val close = if (open < 0) -1 else originText.indexOf('}', open + 1)
            if (close < 0) {
                out.append(originText, from, originText.length)
                break
            }
            // For "pay {12.5} yuan" this appends "pay ", so the part spans 4 to 8 of "pay 12.5
            // yuan".
            out.append(originText, from, open)
            val start = out.length
            out.append(originText, open + 1, close)
            val end = out.length
            // A colour of 0 means no colour span, so fully transparent black cannot be chosen.
            if (color != 0) out.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The true flag makes the size density-independent.
            if (textSizeDp > 0) out.setSpan(AbsoluteSizeSpan(textSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (typeface != null) out.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isBold) out.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = close + 1
        }
        /**
         * A range outside 0..length of the output, or with start after end, is ignored silently.
         */
        if (secondPart != null && secondPart.start in 0..secondPart.end && secondPart.end <= out.length) {
            out.setSpan(ForegroundColorSpan(secondPart.color), secondPart.start, secondPart.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }
}
