/*
 * A clickable span with a fixed look: one colour and no underline.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

/**
 * A clickable span drawn in the given colour, without underline; the subclass says what a click does.
 */
abstract class ColorClickableSpan(@ColorInt private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Overrides ClickableSpan's default styling of link colour plus underline.
        ds.color = color
        ds.isUnderlineText = false
    }
}
