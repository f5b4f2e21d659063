/*
 * Kotlin extension helpers for Android views: color, string and drawable lookups on a nullable
 * Context that return 0, "" or null when the context is null or the lookup throws; Glide image
 * loads that return early on a null context and swallow exceptions; layout-param edits for size
 * and margins; a text gradient shader; and highlight helpers that hand text to
 * HighlightUtil.highlightWithTextSize. The functions share no state and need no call order.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

@ColorInt
fun Context?.getColorSafely(@ColorRes colorId: Int): Int {
    if (this == null) return 0
    // runCatching traps any Throwable, such as an unknown resource id, and yields 0, which is also
    // the value of a fully transparent color, so a failed lookup and transparent look the same to
    // callers.
    return kotlin.runCatching {
        ContextCompat.getColor(this, colorId)
    }.getOrDefault(0)
}

fun Context?.getStringSafely(@StringRes strId: Int): String {
    if (this == null) return ""
    return kotlin.runCatching {
        getString(strId)
    }.getOrDefault("")
}

fun Context?.getDrawableSafely(@DrawableRes drawableId: Int): Drawable? {
    if (this == null) return null
    return kotlin.runCatching {
        ContextCompat.getDrawable(this, drawableId)
    }.getOrDefault(null)
}

/**
 * The placeholder id also serves as the error drawable, so a failed load shows the same image as
 * the pending one.
 */
fun Context?.loadImageWithPlaceholder(url: String?, @DrawableRes placeholder: Int = 0, imageView: ImageView) {
    if (this == null) return
    try {
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    } catch (e: Exception) {
        // load failures are ignored
    }
}

fun Context?.loadImage(url: String?, imageView: ImageView) {
    if (this == null) return
    try {
        Glide.with(this)
            .load(url)
            .into(imageView)
    } catch (e: Exception) {
        // load failures are ignored
    }
}

fun Context?.loadDrawableImage(@DrawableRes drawable: Int = 0, imageView: ImageView) {
    if (this == null) return
    try {
        Glide.with(this)
            .load(drawable)
            .into(imageView)
    } catch (e: Exception) {
        // load failures are ignored
    }
}

fun Context?.loadIntoTarget(url: String?, @DrawableRes placeholder: Int = 0, target: Target<Drawable>) {
    if (this == null) return
    try {
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(target)
    } catch (e: Exception) {
        // load failures are ignored
    }
}

fun View.setHeight(height: Int) {
    // Assumes layoutParams is already set; writing it back through the setter is what asks the
    // view for a new layout pass.
    val p = layoutParams
    p.height = height
    layoutParams = p
}

fun View.setWidth(width: Int) {
    val p = layoutParams
    p.width = width
    layoutParams = p
}

fun View.setSize(width: Int, height: Int) {
    val p = layoutParams
    p.width = width
    p.height = height
    layoutParams = p
}

/**
 * Only views whose params are MarginLayoutParams are changed; for any other kind the call does
 * nothing.
 */
fun View.setMarginStart(startPx: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = startPx
        layoutParams = this
    }
}

fun View.setMargin(
    startPx: Int = Int.MIN_VALUE,
    topPx: Int = Int.MIN_VALUE,
    endPx: Int = Int.MIN_VALUE,
    bottomPx: Int = Int.MIN_VALUE
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Int.MIN_VALUE marks a side to leave alone, so setMargin(topPx = 8) changes only
        // topMargin and keeps start, end and bottom.
        if (startPx > Int.MIN_VALUE) marginStart = startPx
        if (topPx > Int.MIN_VALUE) topMargin = topPx
        if (endPx > Int.MIN_VALUE) marginEnd = endPx
        if (bottomPx > Int.MIN_VALUE) bottomMargin = bottomPx
        layoutParams = this
    }
}

fun TextView.setGradientColor(startColor: Int, endColor: Int) {
    // The gradient length is estimated as textSize times character count; with 10 characters at
    // 40px it runs from (0,0) to (400,40), and CLAMP paints endColor beyond that point.
    paint.shader = LinearGradient(
        0f, 0f,
        paint.textSize * text.length, paint.textSize,
        startColor,
        endColor,
        Shader.TileMode.CLAMP
    )
}

/**
 * 文字高亮扩展，有格式化功能
 */
fun String?.highlightText(
    @ColorInt color: Int = 0,
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false
): CharSequence? {
    // A null receiver returns null without calling HighlightUtil.
    return this?.let { input ->
        HighlightUtil.highlightWithTextSize(
            originText = input,
            textSizeDp = dp,
            color = color,
            typeface = font,
            isBold = isBold,
            secondPart = null
        )
    }
}

fun String?.isHttpUrl(): Boolean {
    return this?.lowercase()?.startsWith("http") ?: false
}

/**
 * 高亮文字扩展，有格式化功能
 */
fun TextView.highLight(
    sequence: CharSequence?,
    @ColorInt color: Int = Color.parseColor("#FE01A2"),
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false,
    secondPart: HighlightUtil.HighlightRange? = null,
    emptyAction: ((TextView) -> Unit)? = null
): Boolean {
    return if (sequence.isNullOrBlank()) {
        // invoke returns Unit, which is never null, so the view is hidden only when no emptyAction
        // is given.
        emptyAction?.invoke(this) ?: kotlin.run {
            visibility = View.GONE
        }
        false
    } else {
        text = HighlightUtil.highlightWithTextSize(
            originText = sequence.toString(),
            textSizeDp = dp,
            color = color,
            typeface = font,
            isBold = isBold,
            secondPart = secondPart,
        )
        // Sets VISIBLE so a view hidden by an earlier empty call shows again.
        visibility = View.VISIBLE
        true
    }
}
