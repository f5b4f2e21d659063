/*
 * Turns server text with {…} placeholders into styled text. The plain-color variants swap each
 * opening brace for a font tag in the given or theme highlight color and each closing brace for
 * its end tag, change newlines to <br>, and parse the result with Html.fromHtml; the bold variants
 * add strong or b tags. The theme color passes through normalizeColor first, which drops the alpha
 * pair of a #AARRGGBB value. isEmpty, which treats blank text and the literal string null as
 * empty, guards every conversion, and empty input is returned unchanged.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.ThemeServiceHolder;

import java.util.List;

public final class TextHelper {
    public static final String TEXT_SPECIAL_COLOR = "#46648C";

    public static final String TAG_BOLD_OPEN = "<b>";
    public static final String TAG_BOLD_CLOSE = "</b>";

    /**
     * These close bold before shrinking and reopen it after, so in toBoldHtml the placeholder text
     * is small and not bold.
     */
    public static final String SMALL_BOLD_OPEN = "</b><small><small><small>";
    public static final String SMALL_BOLD_CLOSE = "</small></small></small><b>";

    public static final String PLACEHOLDER_OPEN = "{";
    public static final String PLACEHOLDER_CLOSE = "}";


    /**
     * 判断两个字符串是否相等
     *
     * @param src    原始字符串
     * @param target 目标字符串
     */
    public static boolean isSameString(final String src, final String target) {
        // Identical references, including both null, are equal; when src is null and target is
        // not, target.equals(null) gives false.
        if (src == target) {
            return true;
        }
        if (src != null) {
            return src.equals(target);
        } else {
            return target.equals(src);
        }
    }

    public static CharSequence toDefaultColoredText
            (final String multiLinePlaceHolderSource) {
        String normalColor = normalizeColor(ThemeServiceHolder.getThemeService().
                getHighlightColor());
        return toColoredText(multiLinePlaceHolderSource, normalColor);
    }


    public static CharSequence toDefaultColoredTextStyled
            (final String multiLinePlaceHolderSource, boolean isBold) {
        String normalColor = normalizeColor(ThemeServiceHolder.getThemeService().
                getHighlightColor());
        return toColoredCharSequence(multiLinePlaceHolderSource, normalColor, isBold);
    }

    public static CharSequence toColoredText(final String multiLinePlaceHolderSource, final String colorStr) {
        return toColoredCharSequence(multiLinePlaceHolderSource, colorStr, false);
    }

    /**
     * 转换带多行的占位符字符串
     *
     * @param multiLinePlaceHolderSource 原始可能带多行占位符的字符串
     * @return 多行占位符填充之后的字符串
     * 注意：占位符只能换行，不能加入粗体样式
     */
    public static String toColorHtml(final String multiLinePlaceHolderSource, final String colorStr) {
        String tempSource = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            // replace changes every brace on its own, without pairing them, so unbalanced braces
            // give unbalanced tags. Example: a{b}\nc with #FF0000 becomes a<font
            // color='#FF0000'>b</font><br>c.
            tempSource = tempSource
                    .replace(PLACEHOLDER_OPEN, "<font color='" + colorStr + "'>")
                    .replace(PLACEHOLDER_CLOSE, "</font>").replace("\n", "<br>");
        }
        return tempSource;
    }

    /**
     * 用默认高亮色转换带多行的占位符字符串
     */
    public static String toDefaultColorHtml(final String multiLinePlaceHolderSource) {
        String tempSource = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            tempSource = tempSource
                    .replace(PLACEHOLDER_OPEN, "<font color='"
                            + normalizeColor(ThemeServiceHolder.getThemeService().getHighlightColor()) + "'>")
                    .replace(PLACEHOLDER_CLOSE, "</font>").replace("\n", "<br>");
        }
        return tempSource;
    }

    @Nullable
    public static String[] splitNickname(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return null;
        }

        String[] target = new String[2];
        // Uses the first brace of each kind, so text after the closing brace is dropped: ab{cd}ef
        // gives [ab, cd].
        int start = origin.indexOf("{");
        int end = origin.indexOf("}");
        if (start == -1 || end == -1 || start >= end) {
            try {
                // Without a valid brace pair the first two characters are split off: abcde gives
                // [ab, cde]. A one-character string makes substring throw, so the whole string
                // goes in the first slot and the second stays null.
                target[0] = origin.substring(0, 2);
                target[1] = origin.substring(2);
            } catch (Exception e) {
                target[0] = origin;
            }
        } else {
            target[0] = origin.substring(0, start);
            target[1] = origin.substring(start + 1, end);
        }
        return target;
    }


    public static String getFormattedString(Context context, int format_id, Object... args) {
        return context.getString(format_id, args);
    }

    @NonNull
    public static String normalizeColor(@NonNull String colorStr) {
        // Only lengths 7 and 9 are kept; any other length, including 8, falls back to
        // TEXT_SPECIAL_COLOR.
        if (colorStr.length() > 9 || colorStr.length() < 7) {
            LogHolder.getLogger().debug("不合法的十六进制颜色值");
            return TEXT_SPECIAL_COLOR;
        }

        if (colorStr.length() == 9) {
            // For #AARRGGBB the two characters after # are removed: #80FF0000 becomes #FF0000.
            // replaceFirst treats them as a regex and removes the first match.
            String regionStr = colorStr.substring(1, 3);
            colorStr = colorStr.replaceFirst(regionStr, "");
        } else if (colorStr.length() == 7) {

        } else {
            colorStr = TEXT_SPECIAL_COLOR;
        }

        return colorStr;
    }

    /**
     * 转换带多行的占位符字符串
     *
     * @param multiLinePlaceHolderSource 原始可能带多行占位符的字符串
     * @return 多行占位符填充之后的字符串
     */
    public static CharSequence toColoredCharSequence(final String multiLinePlaceHolderSource, final String colorStr, boolean isBold) {
        CharSequence result = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            // Bold wraps each colored placeholder in strong tags; otherwise only the color is
            // applied.
            if (isBold) {
                result = Html.fromHtml(toBoldColorHtml(multiLinePlaceHolderSource, colorStr));
            } else {
                result = Html.fromHtml(toColorHtml(multiLinePlaceHolderSource, colorStr));
            }
        }
        return result;
    }


    public static CharSequence toHtmlText(final String multiLinePlaceHolderSource) {
        CharSequence result = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            result = Html.fromHtml(toBoldHtml(multiLinePlaceHolderSource));
        }
        return result;
    }

    public static String toBoldColorHtml(final String multiLinePlaceHolderSource, final String colorStr) {
        String tempSource = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            tempSource = tempSource
                    .replace(PLACEHOLDER_OPEN, "<strong><font color='" + colorStr + "'>")
                    .replace(PLACEHOLDER_CLOSE, "</font></strong>").replace("\n", "<br>");
        }
        return tempSource;
    }


    public static String toBoldHtml(final String multiLinePlaceHolderSource) {
        String tempSource = multiLinePlaceHolderSource;
        if (!isEmpty(multiLinePlaceHolderSource)) {
            // The whole text is wrapped in b, and each placeholder swaps bold for three small
            // tags: A{b}C becomes <b>A</b><small><small><small>b</small></small></small><b>C</b>.
            tempSource = TAG_BOLD_OPEN + multiLinePlaceHolderSource + TAG_BOLD_CLOSE;
            tempSource = tempSource.replace(PLACEHOLDER_OPEN, SMALL_BOLD_OPEN);
            tempSource = tempSource.replace(PLACEHOLDER_CLOSE, SMALL_BOLD_CLOSE);
        }
        return tempSource;
    }


    /**
     * 判定此字符串是否为空或空格
     *
     * @param value 要判断的字符串
     * @return true 为空或者空格 false 有效字符串
     */
    public static boolean isEmpty(String value) {
        // Whitespace-only text and the exact string null both count as empty, so a value printed
        // from a null reference is treated as missing.
        return value == null
                || value.trim().length() <= 0
                || "null".equals(value);
    }

    public static boolean isNotEmptyList(final List checkedList) {
        // True only for a non-null list with at least one element.
        return !(checkedList == null || checkedList.size() == 0);
    }

    public static String getStringRes(final Context context, int strResId) {
        return context.getString(strResId);
    }
}
