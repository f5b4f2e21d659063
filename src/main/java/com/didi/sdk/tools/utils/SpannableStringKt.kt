/*
 * Extension helpers that style a character range of a SpannableString in place; each apply
 * function attaches one span from startIndex inclusive to endIndex exclusive and returns the same
 * receiver, so calls chain, e.g. text.applyBoldStyle(0, 2).applyForegroundColor(0, 2, color).
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import span.CustomRelativeSizeSpan

/**
 * 判断是否为空
 */
fun CharSequence?.isEmptyText(): Boolean {
    return TextUtil.isEmpty(this)
}


/**
 * 设置加粗效果
 * 样式跟属性加粗的效果一样
 */
fun SpannableString.applyBoldStyle(startIndex: Int, endIndex: Int): SpannableString {
    // Because the end index is exclusive, (0, 3) styles the first three characters; setSpan throws
    // if the range falls outside the text.
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置颜色
 */
fun SpannableString.applyForegroundColor(
    startIndex: Int,
    endIndex: Int,
    @ColorInt color: Int
): SpannableString {
    setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * 设置绝对字体大小
 * @Param isDp : true dp
 *              false px
 */
fun SpannableString.applyAbsoluteSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSize: Int,
    isDp: Boolean = false

): SpannableString {
    // With isDp false the size is raw pixels, so 14 means 14px; with true it is scaled by screen
    // density.
    setSpan(
        AbsoluteSizeSpan(symbolFontSize,isDp),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * 设置相对字体大小 0 到 1 代表缩小 1 以上放大
 * @param scale: 倍数
 */
fun SpannableString.applyRelativeSize(
    startIndex: Int,
    endIndex: Int,
    scale: Float
): SpannableString {
    // The span multiplies the surrounding text size, e.g. scale 0.5 on 28px text renders at 14px.
    setSpan(
        RelativeSizeSpan(
            scale
        ),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}
/**
 * 设置自定义字体大小
 * @param symbolFontSizeInPx: 字体大小，单位 px
 */
fun SpannableString.applyCustomRelativeSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSizeInPx: Float
): SpannableString {
    setSpan(
        CustomRelativeSizeSpan(
            symbolFontSizeInPx
        ),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}
