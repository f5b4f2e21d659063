/*
 * Checks the SpannableString extension helpers. Each apply call adds one span over its range and
 * returns the same string, so the calls chain. The test reads back each span's type, range, size
 * and flags. It also shows that CustomRelativeSizeSpan sets the paint's text size to its value
 * outright, so 30 on a 10 px paint gives 30. isEmptyText is true for null and blank text.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import span.CustomRelativeSizeSpan

@RunWith(RobolectricTestRunner::class)
class SpannableStringKtTest {

    @Test
    fun spansChainOnTheirRangesWithTheirSizesAndFlags() {
        val s = SpannableString("hello world")
        assertSame(s, s.applyBoldStyle(0, 5).applyForegroundColor(6, 11, Color.RED)
            .applyAbsoluteSize(0, 1, 12, true).applyRelativeSize(1, 2, 0.5f).applyCustomRelativeSize(2, 3, 30f))
        val bold = s.getSpans(0, 11, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the bold and
        // text inserted at its end does not.
        assertEquals(Spanned.SPAN_INCLUSIVE_EXCLUSIVE, s.getSpanFlags(bold))
        val color = s.getSpans(0, 11, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, color.foregroundColor)
        assertEquals(6, s.getSpanStart(color))
        val absolute = s.getSpans(0, 11, AbsoluteSizeSpan::class.java).single()
        assertEquals(12, absolute.size)
        // Passing true gives a size in dip; the default, shown below, is pixels.
        assertTrue(absolute.dip)
        assertEquals(0.5f, s.getSpans(0, 11, RelativeSizeSpan::class.java).single().sizeChange, 0f)
        val paint = TextPaint().apply { textSize = 10f }
        s.getSpans(0, 11, CustomRelativeSizeSpan::class.java).single().updateDrawState(paint)
        assertEquals(30f, paint.textSize, 0f)
        assertFalse(SpannableString("a").applyAbsoluteSize(0, 1, 5).getSpans(0, 1, AbsoluteSizeSpan::class.java)[0].dip)
        // An end past the text length throws IndexOutOfBoundsException instead of being clipped.
        assertThrows(IndexOutOfBoundsException::class.java) { SpannableString("ab").applyBoldStyle(0, 3) }

        assertTrue(null.isEmptyText())
        assertTrue(" ".isEmptyText())
        assertFalse("a".isEmptyText())
    }
}
