/*
 * A span that sets an absolute text size.
 */
package span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Sets the text size of its range to a size in px (not a ratio of the current size).
 */
class CustomRelativeSizeSpan(private val sizeInPx: Float) : MetricAffectingSpan() {

    override fun updateMeasureState(paint: TextPaint) {
        // Setting the size for measuring as well as drawing keeps the line layout in step with the
        // drawn text.
        paint.textSize = sizeInPx
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = sizeInPx
    }
}
