/*
 * Checks the text helpers that turn braced parts of a string into highlighted text, as HTML or as
 * spans, along with colour normalising, nickname splitting and the empty and equality checks. The
 * braced text is the highlighted part, and the braces themselves never reach the output.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void placeholdersBecomeColoredOrBoldHtml() {
        // Braced text gets a font colour tag, and a newline becomes <br>.
        assertEquals("a<font color='#FF0000'>b</font><br>c", TextHelper.toColorHtml("a{b}\nc", "#FF0000"));
        assertEquals("a<strong><font color='#00FF00'>b</font></strong>", TextHelper.toBoldColorHtml("a{b}", "#00FF00"));
        // Text outside the braces is bold; text inside is wrapped in three nested small tags.
        assertEquals("<b>a</b><small><small><small>b</small></small></small><b>c</b>", TextHelper.toBoldHtml("a{b}c"));
        // The literal text null and a lone space come back unchanged.
        assertEquals("null", TextHelper.toColorHtml("null", "#FF0000"));
        assertEquals(" ", TextHelper.toColoredText(" ", "#FF0000"));

        // The braces are removed, so the span covers 12 at positions 4 to 6, and the colour string
        // is parsed to the opaque 0xFFFF0000.
        Spanned s = (Spanned) TextHelper.toColoredText("pay {12} now", "#FF0000");
        assertEquals("pay 12 now", s.toString());
        ForegroundColorSpan[] colors = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(0xFFFF0000, colors[0].getForegroundColor());
        assertEquals(4, s.getSpanStart(colors[0]));
        assertEquals(6, s.getSpanEnd(colors[0]));

        // The default colour is the theme's highlight colour; bold adds a bold span.
        Spanned bold = (Spanned) TextHelper.toDefaultColoredTextStyled("x{y}", true);
        assertEquals(0xFFFF6435, bold.getSpans(1, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(Typeface.BOLD, bold.getSpans(1, 2, StyleSpan.class)[0].getStyle());
        // The three small tags become three RelativeSizeSpans on the braced character only.
        Spanned small = (Spanned) TextHelper.toHtmlText("a{b}");
        assertEquals("ab", small.toString());
        assertEquals(0, small.getSpans(0, 1, RelativeSizeSpan.class).length);
        assertEquals(3, small.getSpans(1, 2, RelativeSizeSpan.class).length);
    }

    @Test
    public void coloursNicknamesAndEmptiness() {
        // A leading alpha byte is dropped and six hex digits pass; any other form falls back to
        // TEXT_SPECIAL_COLOR.
        assertEquals("#FF0000", TextHelper.normalizeColor("#80FF0000"));
        assertEquals("#123456", TextHelper.normalizeColor("#123456"));
        assertEquals(TextHelper.TEXT_SPECIAL_COLOR, TextHelper.normalizeColor("#1234567"));
        assertEquals(TextHelper.TEXT_SPECIAL_COLOR, TextHelper.normalizeColor("red"));

        // With braces, the result is the text before them and the braced text; the ef after them
        // is dropped.
        assertArrayEquals(new String[]{"ab", "cd"}, TextHelper.splitNickname("ab{cd}ef"));
        // Without a usable brace pair the name is still split in two, as 张三 and 丰; a closing brace
        // before the opening one counts as no pair.
        assertArrayEquals(new String[]{"张三", "丰"}, TextHelper.splitNickname("张三丰"));
        assertArrayEquals(new String[]{"}{", "x"}, TextHelper.splitNickname("}{x"));
        // A one-character name gives a null second part, and an empty name gives null.
        assertArrayEquals(new String[]{"a", null}, TextHelper.splitNickname("a"));
        assertNull(TextHelper.splitNickname(""));

        // The literal string null and blank strings count as empty.
        assertTrue(TextHelper.isEmpty("null"));
        assertTrue(TextHelper.isEmpty(" "));
        assertFalse(TextHelper.isEmpty("a"));
        // Two nulls are equal; a null against text is not, in either order.
        assertTrue(TextHelper.isSameString(null, null));
        assertFalse(TextHelper.isSameString(null, "a"));
        assertFalse(TextHelper.isSameString("a", null));
    }
}
