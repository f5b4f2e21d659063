/*
 * Strips {} markers from a string and enlarges the text between them with an absolute dip size.
 * The size is 36 when the result holds any digit and 30 otherwise.
 */
package q70;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BraceSpanUtils {

    public static final int TEXT_SIZE = 30;
    public static final int NUMBER_SIZE = 36;

    /**
     * Example: "a{12}b" gives start 1. Removing "{" yields "a12}b", whose "}" sits at index 3. The
     * final text is "a12b" and end becomes 2, so the span covers [1, 3), the "12", at size 36.
     * Empty input gives start 0 and end -1, so the span is empty.
     */
    public static SpannableString applyBraceSpan(CharSequence text) {
        int start = firstBraceIndex(text.toString());
        CharSequence resWithoutBrace = text.toString().replace("{", "");
        // Clamps start into the shortened text, so the span never begins past its end.
        if (start > resWithoutBrace.length() - 1) {
            start = Math.max(0, resWithoutBrace.length() - 1);
        }
        int end = lastBraceIndex(resWithoutBrace.toString());
        SpannableString sp = new SpannableString(resWithoutBrace.toString().replace("}", ""));
        if (end > 0) {
            end = end - 1;
        }
        SpannableString spannableString = new SpannableString(sp);
        if (containsDigit(spannableString.toString())) {
            spannableString.setSpan(new AbsoluteSizeSpan(NUMBER_SIZE, true), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan(TEXT_SIZE, true), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The loop stops before index 0, and when nothing matches the last index is returned, so a
     * missing brace marks the final character.
     */
    public static int lastBraceIndex(String str) {
        int v = str.length() - 1;
        for (int i = str.length() - 1; i > 0; i--) {
            char c = str.charAt(i);
            if (c == '}') {
                v = i;
                break;
            }
        }
        return v;
    }

    /**
     * Returns 0 both when no "{" exists and when it is the first character.
     */
    public static int firstBraceIndex(String str) {
        int index = 0;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == '{') {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Like firstBraceIndex, returns 0 both for no digit and for a digit at index 0.
     */
    public static int firstDigitIndex(String str) {
        int index = 0;
        for (int i = 0, len = str.length(); i < len; i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static boolean containsDigit(String str) {
        // The pattern is compiled on every call; any single digit makes find() succeed.
        Matcher matcher = Pattern.compile("[0-9]+?").matcher(str);
        return matcher.find();
    }

}
