/*
 * Tests text for emptiness and equality, and builds colored text in three forms: spans over marked
 * parts, one span over the whole text, or an HTML font tag. It also replaces "%s" placeholders.
 */
package com.didi.sdk.tools.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text checks and styled text.
 */
public class TextUtil {

    /** Null, empty or only whitespace. */
    public static boolean isEmpty(CharSequence text) {
        // trim drops every leading and trailing character up to U+0020, so control characters also
        // count as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // TextUtils.equals treats two nulls as equal and compares content, whatever the
        // CharSequence types.
        return TextUtils.equals(a, b);
    }

    /**
     * The text with each part enclosed in a pair of targetSymbol shown in color, the symbols
     * removed: "a #b# c" with "#" colors "b". An unpaired symbol stays as it is.
     */
    public static Spannable getHighlightSpannable(String text, String targetSymbol, int color) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            // Trace with "x#ab#y#z" and "#": open is 1 and close is 4, so "x" and then a colored
            // "ab" are appended, and from becomes 5. The next open is 6 with no close, so "y#z" is
            // appended as is, giving "xaby#z".
            int open = text.indexOf(targetSymbol, from);
            int close = open < 0 ? -1 : text.indexOf(targetSymbol, open + targetSymbol.length());
            if (close < 0) {
                out.append(text.substring(from));
                return out;
            }
            out.append(text, from, open);
            // start is taken in output positions, which differ from the input's once earlier
            // symbols have been dropped.
            int start = out.length();
            out.append(text, open + targetSymbol.length(), close);
            out.setSpan(new ForegroundColorSpan(color), start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = close + targetSymbol.length();
        }
    }

    /** The whole text in the color; no text gives an empty one. */
    public static Spannable buildColoredText(String text, int color) {
        SpannableStringBuilder out = new SpannableStringBuilder(text == null ? "" : text);
        out.setSpan(new ForegroundColorSpan(color), 0, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return out;
    }

    /** The text as HTML in the given color ("#RRGGBB"), or null for no text. */
    public static String getColoredHtml(String text, String color) {
        // htmlEncode escapes characters such as < and & in the text, so they show literally.
        return text == null ? null : "<font color='" + color + "'>" + TextUtils.htmlEncode(text) + "</font>";
    }

    /** The text with each "%s" replaced by arg; no text gives "". */
    public static String format(String text, Object arg) {
        // Only the literal "%s" is replaced, every occurrence with the same arg: format("%s and
        // %s", 1) gives "1 and 1", and other specifiers stay as they are.
        return text == null ? "" : text.replace("%s", String.valueOf(arg));
    }

    /** The text with the parts between "#" pairs shown in color (see getHighlightSpannable). */
    public static Spannable formatText(String text, int color) {
        return getHighlightSpannable(text == null ? "" : text, "#", color);
    }
}
