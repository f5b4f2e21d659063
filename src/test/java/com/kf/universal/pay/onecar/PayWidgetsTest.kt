/*
 * Tests the pay widgets: a CommonPopWindow subclass, and extension helpers on TextView, View and
 * Context. The pop-window test shows that tip text passes through formatTipsText, that showing
 * while already shown returns the same window, and that showing after dismissal builds a new one.
 * The extension test traces brace highlighting, hiding on blank text, replacing a single margin,
 * and the digit helper.
 */
package com.kf.universal.pay.onecar

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.util.decrementDigits
import com.kf.universal.pay.onecar.util.getColorSafely
import com.kf.universal.pay.onecar.util.highLight
import com.kf.universal.pay.onecar.util.normalizeDecimal
import com.kf.universal.pay.onecar.util.setMargin
import com.kf.universal.pay.onecar.util.setTextOrGone
import com.kf.universal.pay.onecar.widget.CommonPopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayWidgetsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theTipWindowShowsOnceWithItsFormattedText() {
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        // The anonymous subclass supplies the layout, offsets, touch setting and text formatting,
        // all of which the base class calls.
        val pop = object : CommonPopWindow(activity) {
            override fun getLayoutId() = R.layout.pay_tips_pop_window
            override fun getXOffset(anchor: View) = 0
            override fun getYOffset(anchor: View) = 4
            override fun isOutsideTouchable() = true
            override fun formatTipsText(text: String) = "Tip: $text"
        }
        pop.setTipsText("pay in 5 min")
        assertEquals("Tip: pay in 5 min", pop.contentView.findViewById<TextView>(R.id.pay_tips_text).text.toString())
        val window = pop.showPopWindow(anchor)
        assertTrue(window.isShowing)
        // Showing while the window is still visible returns the existing instance.
        assertSame(window, pop.showPopWindow(anchor))
        pop.dismissIfShowing()
        assertFalse(window.isShowing)
        // Once dismissed, the next show creates a fresh window.
        assertNotSame(window, pop.showPopWindow(anchor))
    }

    @Test
    fun textExtensionsHighlightHideAndPlace() {
        val text = TextView(activity)
        // The braces are removed and their content is coloured. "pay {12.5} yuan" becomes "pay
        // 12.5 yuan", with the span running from 4 to 8 over "12.5".
        assertTrue(text.highLight("pay {12.5} yuan", color = 0xFF00FF00.toInt()))
        val shown = text.text as Spanned
        assertEquals("pay 12.5 yuan", shown.toString())
        val span = shown.getSpans(0, shown.length, ForegroundColorSpan::class.java)[0]
        assertEquals(4, shown.getSpanStart(span))
        assertEquals(8, shown.getSpanEnd(span))
        // Blank text makes highLight return false and sets the view to GONE. setTextOrGone with
        // real text makes it visible again.
        assertFalse(text.highLight(" "))
        assertEquals(View.GONE, text.visibility)
        assertTrue(text.setTextOrGone("ok"))
        assertEquals(View.VISIBLE, text.visibility)

        text.layoutParams = FrameLayout.LayoutParams(10, 10).apply { setMargins(1, 2, 3, 4) }
        // Only the top margin changes, from 2 to 9. Start, end and bottom keep 1, 3 and 4.
        text.setMargin(topPx = 9)
        val p = text.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(1, 9, 3, 4), listOf(p.marginStart, p.topMargin, p.marginEnd, p.bottomMargin))
        // An invalid colour id gives 0 instead of throwing.
        assertEquals(0, activity.getColorSafely(-1))
        // Each digit goes down by one: 3, 8, 5 become 2, 7, 4.
        assertEquals("274", decrementDigits("385"))
        assertEquals("4", normalizeDecimal("5."))
    }
}
