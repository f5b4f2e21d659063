/*
 * Builds a SpannableString in which the range [start, end) gets a clickable span drawn in a colour
 * resource.
 */
package q70;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.didi.pay.R;

import org.jetbrains.annotations.NotNull;

public class ClickableTextUtils {
    // 为特定的字符串变色，并增加点击事件
    public static SpannableString createClickableText(Context context, String text, int start, int end) {
        // Returns null on a missing context, empty text, a reversed range or an end past the text
        // length.
        if (context == null || TextUtils.isEmpty(text) || start > end || text.length() < end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        int colorId = context.getResources().getColor(R.color.color_7F00FF);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at start join the span, while text inserted
        // at end stays outside it.
        spannableString.setSpan(new span.ColorClickableSpan(colorId) {
            @Override
            public void onClick(@NotNull View view) {
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
