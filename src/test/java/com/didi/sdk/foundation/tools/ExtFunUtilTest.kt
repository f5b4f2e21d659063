/*
 * Covers the Kotlin extension helpers on text views, strings, colour and resource ids, drawables,
 * fragments and view models, plus the member versions in ExtFunctionUtil. Most helpers fail
 * softly. Bad colour strings, id 0, missing fragments and a missing navigation host give a
 * fallback, an empty string or null instead of throwing. CountingModel counts configure calls, so
 * the view-model test can see that the block runs on every call while the same instance comes
 * back. Tests that convert dp set the hdpi qualifier first, a density of 1.5.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.MapServiceProvider
import com.peltelin.driver.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Holds a counter that the configure lambda bumps; being a ViewModel lets the activity's store
 * keep one instance.
 */
class CountingModel : ViewModel() {
    var configured = 0
}

@RunWith(RobolectricTestRunner::class)
class ExtFunUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun textIsSetOrClearedOrHiddenAndTheResultSaysWhich() {
        val tv = TextView(app)
        var calls = 0
        // Non-blank text is set, only the first callback runs (calls=1), and the text is returned.
        assertEquals("a", tv.setTextOrEmptyWithFallback("a", { calls++ }, { calls += 10 }))
        assertEquals(1, calls)
        // Blank text clears the view, runs only the fallback (1+10=11) and returns Unit; the null
        // case below returns null.
        assertEquals(Unit, tv.setTextOrEmptyWithFallback("  ", null) { calls += 10 })
        assertEquals(11, calls)
        assertEquals("", tv.text.toString())
        assertNull(tv.setTextOrEmptyWithFallback(null))

        tv.text = "old"
        // null hides the view but keeps its old text and returns Unit; real text shows the view
        // again and returns the text.
        assertEquals(Unit, tv.setTextOrHideWithCallback(null))
        assertFalse(tv.isVisible)
        assertEquals("old", tv.text.toString())
        assertEquals("new", tv.setTextOrHideWithCallback("new"))
        assertTrue(tv.isVisible)
        // A null receiver gives empty text, and the literal "<b>" comes back as its own text.
        assertEquals("", null.getHighlightedText("#", Color.RED).toString())
        assertEquals("<b>", "<b>".getColoredHtml("#FF0000").toString())
    }

    @Test
    fun coloursFallBackAndDrawablesAreTintedOrFadedWithinRange() {
        // parseColor falls back to the given default for a bad or null string; parseColorOrRes
        // falls back to the resource colour.
        assertEquals(7, "nope".parseColor(7))
        assertEquals(7, null.parseColor(7))
        assertEquals(Color.RED, "#FF0000".parseColor())
        val black = ContextCompat.getColor(app, android.R.color.black)
        assertEquals(black, "bad".parseColorOrRes(android.R.color.black))
        assertEquals(black, null.parseColorOrRes(android.R.color.black))
        // Id 0 gives colour 0 and the empty string.
        assertEquals(0, 0.getColor())
        assertEquals("", 0.getString())
        assertEquals("Driver", R.string.app_name.getString())

        // Alpha is the fraction times 255, truncated: 0.5 gives 127. Out-of-range fractions are
        // clamped, 1.5 to 255 and -1 to 0.
        assertEquals(127, android.R.drawable.ic_delete.getDrawableWithAlpha(0.5f)!!.alpha)
        assertEquals(255, android.R.drawable.ic_delete.getDrawableWithAlpha(1.5f)!!.alpha)
        assertEquals(0, android.R.drawable.ic_delete.getDrawableWithAlpha(-1f)!!.alpha)

        // Two colours make a gradient, with the unparseable one becoming 0.
        val two = GradientDrawable().setGradientColors(listOf("#FF0000", "bad"))
        assertArrayEquals(intArrayOf(Color.RED, 0), two.colors)
        // A single colour is set as a solid colour instead, leaving colors null.
        val one = GradientDrawable().setGradientColors(listOf("#00FF00"))
        assertNull(one.colors)
        assertEquals(Color.GREEN, one.color!!.defaultColor)
        // The radii array holds x and y for each corner, starting top-left, so topLeftRadius fills
        // only the first pair with 4.
        val same = GradientDrawable().setGradientColors(Color.BLUE, topLeftRadius = 4f)
        assertNull(same.colors)
        assertArrayEquals(floatArrayOf(4f, 4f, 0f, 0f, 0f, 0f, 0f, 0f), same.cornerRadii, 0f)
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), GradientDrawable().setGradientColors(Color.RED, Color.BLUE).colors)
    }

    @Test
    fun viewsAndFragmentsFailSoftly() {
        RuntimeEnvironment.setQualifiers("hdpi")
        // At 1.5x, 3 dp is 4.5 px as a float and 4 as an Int, so the Int form drops the .5.
        assertEquals(4.5f, 3.dpToPx(), 1e-4f)
        assertEquals(4, 3.dpToPxInt())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // findActivity unwraps one ContextThemeWrapper but not two, and a view on the application
        // finds no activity.
        assertSame(activity, View(activity).findActivity())
        assertSame(activity, View(ContextThemeWrapper(activity, 0)).findActivity())
        assertNull(View(ContextThemeWrapper(ContextThemeWrapper(activity, 0), 0)).findActivity())
        assertNull(View(app).findActivity())
        // Returns the inflated layout typed as FrameLayout; its first child is the title TextView.
        val title: TextView = FrameLayout(activity).inflate<FrameLayout>(R.layout.activity_main).getChildAt(0) as TextView
        assertEquals("Driver", title.text.toString())

        // Both null and a fragment never added count as unavailable, and popBackStack on an
        // unattached fragment gives null.
        assertTrue(null.isFragmentUnavailable())
        assertTrue(Fragment().isFragmentUnavailable())
        assertNull(Fragment().popBackStack())
        val added = Fragment()
        activity.supportFragmentManager.beginTransaction().add(added, "f").commitNow()
        assertFalse(added.isFragmentUnavailable())
        // No navigation host: the failure gives null.
        assertNull(added.popBackStack())
        assertNull(added.navigate(5))

        // The same instance comes back both times, and the configure block ran on each call, so
        // configured is 2.
        val first = activity.getSelfViewModel<CountingModel> { configured++ }
        assertSame(first, activity.getSelfViewModel<CountingModel> { configured++ })
        assertEquals(2, first.configured)

        // null and the 0,0 point are invalid, while a real point such as 31.2,121.5 is valid.
        assertTrue(null.isInvalidPoi())
        assertTrue(MapServiceProvider.Poi(0.0, 0.0).isInvalidPoi())
        assertFalse(MapServiceProvider.Poi(31.2, 121.5).isInvalidPoi())
    }

    @Test
    fun memberHelpersGiveEmptyValuesForMissingIds() {
        RuntimeEnvironment.setQualifiers("hdpi")
        // The member forms differ from the extensions. dpToPx returns Int, bad colours and id 0
        // give TRANSPARENT, and inflate with no parent uses the application as its context.
        with(ExtFunctionUtil()) {
            val px: Int = 3.dpToPx()
            assertEquals(4, px)
            assertEquals(Color.TRANSPARENT, "bad".parseColor())
            assertEquals(Color.TRANSPARENT, 0.getColor())
            assertEquals("", 0.getString())
            assertEquals("", 0.getFormattedString("x"))
            assertEquals("Driver", R.string.app_name.getFormattedString())
            val root = R.layout.activity_main.inflate()
            assertSame(app, root.context)
        }
    }
}
