/*
 * Extension members that turn dip values into pixels, resource ids into strings, dimensions,
 * drawables and colors, and color strings into color integers, plus screen size getters. Dip
 * conversion reads the system display metrics, lookups go through appContext or appResource, and
 * color parsing returns a fallback instead of throwing.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.peltelin.driver.util.ScreenUtils as ScreenUtil

/**
 * if you want convert dip to px,
 * call `20.pxFloat`
 */
val Number.pxFloat: Float
    get() {
        // Uses system metrics, so at density 2.0, 20 gives 40f.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), Resources.getSystem().getDisplayMetrics())
        return px
    }

/**
 * if you want convert dip to px,
 * call `20.px`
 */
val Number.px: Int
    get() {
        // toInt truncates, so 10.5f becomes 10.
        return this.pxFloat.toInt()
    }

/**
 * 根据给定的颜色通用写法，而不是硬编码的颜色整型值，来获取字符形式的十六进制真正的颜色值。
 * 比如"#ff0000" or "#80ff0000"
 */
@ColorInt
fun String?.parseColor(@ColorInt default: Int = 0): Int {
    val colorString = this
    return if (colorString == null) {
        return default
    } else {
        // Color.parseColor throws on a malformed string, and runCatching turns that into the
        // default.
        runCatching {
            Color.parseColor(colorString)
        }.getOrDefault(default)
    }
}

/**
 * 根据给定的颜色通用写法，而不是硬编码的颜色整型值，来获取字符形式的十六进制真正的颜色值。
 * 比如"#ff0000" or "#80ff0000"，解析失败时使用颜色资源的值
 */
@ColorInt
fun String?.parseColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int {
    val colorString = this
    return if (colorString == null) {
        // The fallback is a resource id resolved through Int.color, so an id of 0 or below gives
        // Color.TRANSPARENT.
        return default.color
    } else {
        runCatching {
            Color.parseColor(colorString)
        }.getOrDefault(default.color)
    }
}

val Int.dimensionPixelSize: Int
    get() {
        return appResource.getDimensionPixelSize(this)
    }

val Int.string: String
    get() {
        return when {
            // An id of 0 or below yields an empty string without a resource lookup.
            this <= 0 -> ""
            else -> appContext.getString(this)
        }
    }

fun Int.stringWithParams(vararg params: Any?): String {
    return when {
        this <= 0 -> ""
        else -> appResource.getString(this, *params)
    }
}

val Int.drawable: Drawable?
    get() {
        return ContextCompat.getDrawable(appContext, this)
    }

val screenWidth: Int
    get() {
        return ScreenUtil.getScreenWidth()
    }

val screenHeight: Int
    get() {
        return ScreenUtil.getScreenHeight()
    }

val statusBarHeight: Int
    get() {
        return ScreenUtil.getStatusBarHeight();
    }

val Int.color: Int
    get() {
        return when {
            // An id of 0 or below maps to Color.TRANSPARENT instead of a lookup.
            this <= 0 -> Color.TRANSPARENT
            else -> ContextCompat.getColor(appContext, this)
        }
    }

val String?.color: Int
    get() {
        // A null or unparsable string yields 0.
        return parseColor(0)
    }
