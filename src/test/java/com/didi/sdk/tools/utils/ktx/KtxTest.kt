/*
 * Exercises the Kotlin extension helpers for context, resources, pixel conversion, colour parsing,
 * strings, pinyin and view models under Robolectric. Each test pins the fallback each helper gives
 * for a missing id, bad input or a null receiver, so a change to those defaults fails here. The
 * pixel checks set Robolectric qualifiers first, because their results depend on the screen
 * density in effect.
 */
package com.didi.sdk.tools.utils.ktx

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Counts how many times a configuration block has run, so the view-model test can show that both
 * lookups ran their block against one instance.
 */
class ConfiguredModel : ViewModel() {
    var configured = 0
}

@RunWith(RobolectricTestRunner::class)
class KtxTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun resourcesComeFromTheContextSetAtStartWithEmptyValuesForMissingIds() {
        assertSame(app, appContext)
        assertSame(app.resources, appResource)
        // hdpi is density 1.5, so 10 dp becomes 15 px, and 3 dp becomes 4.5 px, which px truncates
        // to 4. 0.5 dp becomes 0.75, which gives 0. The 320 dp width becomes 480 px.
        RuntimeEnvironment.setQualifiers("w320dp-h480dp-hdpi")
        assertEquals(15f, 10.pxFloat, 1e-4f)
        assertEquals(4, 3.px)
        assertEquals(0, 0.5.px)
        assertEquals(480, screenWidth)

        // The string holds alpha 0x80 ahead of the red channel, so the parsed ARGB int equals
        // 0x80FF0000. An unparsable string or a null receiver returns the given default of 9.
        assertEquals(0x80FF0000.toInt(), "#80ff0000".parseColor())
        assertEquals(9, "red1".parseColor(9))
        assertEquals(9, null.parseColor(9))
        val black = ContextCompat.getColor(app, android.R.color.black)
        // A five-digit colour does not parse, so the helper falls back to resolving the given
        // colour resource.
        assertEquals(black, "#12345".parseColorOrRes(android.R.color.black))
        assertEquals(black, android.R.color.black.color)
        assertEquals(Color.TRANSPARENT, 0.color)
        assertEquals(Color.RED, "#FF0000".color)
        // Resource id 0 and unparsable text both resolve to 0 rather than throwing.
        assertEquals(0, "x".color)
        // A missing string id gives an empty string, whether or not format arguments are passed.
        assertEquals("", 0.string)
        assertEquals("Driver", R.string.app_name.string)
        assertEquals("", 0.stringWithParams("a"))
        assertEquals("Driver", R.string.app_name.stringWithParams())
    }

    @Test
    fun coloursAsHexAndStringsParsedOrFormattedOrNull() {
        assertEquals("#0A0B0C0D", colorToHex(0x0A0B0C0D))
        assertEquals("#FFFFFFFF", resourceColorToHex(android.R.color.white, app))
        assertEquals("", resourceColorToHex(0, app))

        assertEquals(12, "12".parseIntOrNull())
        assertNull("1x".parseIntOrNull())
        assertNull("99999999999".parseIntOrNull())
        assertNull(null.parseIntOrNull())
        assertEquals("1-a", "%d-%s".format(1, "a"))
        assertEquals("", null.format())
        assertNull("%d".format("a"))
    }

    @Test
    fun pinyinIsFullOrFirstCharacterAndKeepsOtherCharacters() {
        assertEquals("zhangsan", "张三".toPinyin(true))
        assertEquals("zhang", " 张三".toPinyin(false))
        assertEquals("a1lv", "a1绿".toPinyin(true))
        assertEquals("zhong", "重".toPinyin(true))
        assertNull("  ".toPinyin(true))
        assertNull(null.toPinyin(false))
    }

    @Test
    fun memberHelpersGiveEmptyValuesForMissingIds() {
        // Sets hdpi again so that the member toPx truncates 3 dp (4.5 px) to 4, the same as the
        // top-level px.
        RuntimeEnvironment.setQualifiers("hdpi")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // These helpers are member extensions of ExtFunctionUtil, so they resolve only inside a
        // scope that has an instance as receiver.
        with(ExtFunctionUtil()) {
            assertEquals(4, 3.toPx())
            assertEquals(5, "bad".colorOrDefault(5))
            assertEquals(Color.RED, "#FF0000".colorOrDefault())
            assertEquals(0, 0.getColorValue())
            assertEquals("", 0.getString3())
            assertEquals("", 0.getStringFormatted())
            assertEquals("Driver", R.string.app_name.getString3())
            // Inflating without a parent is expected to use the application context, not the
            // activity.
            assertSame(app, R.layout.activity_main.inflate().context)
            val model = activity.getSelfViewModel<ConfiguredModel> { configured++ }
            // The second lookup goes through the activity and must return the existing model while
            // still running its block, which is why configured ends at 2.
            assertSame(model, getViewModel<ConfiguredModel>(activity) { configured++ })
            assertEquals(2, model.configured)
        }
    }
}
