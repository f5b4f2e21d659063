/*
 * Kotlin extension helpers shared across the app. The fragment helpers run Navigation calls only
 * while the fragment is added and not removing, and they turn any thrown error into a null result.
 * The TextView helpers either show text or clear or hide the view. Drawable, color, string and
 * dimension helpers resolve resources through AppTools.getApplication() rather than a caller's
 * context. The remaining helpers cover dp conversion, layout inflation, gradient setup from color
 * ints or color strings, and ViewModel lookup with a setup block.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.LocationUtil
import com.didi.sdk.tools.utils.TextUtil
import kotlin.math.max
import kotlin.math.min

/**
 * FRAGMENT MANIPULATIONS
 * */

fun Fragment?.isFragmentUnavailable() = this == null || this.isRemoving || !this.isAdded

/**
 * Returns the NavController's popped flag, or null when the fragment is unavailable or anything
 * throws, for example when findNavController finds no NavController.
 */
fun Fragment?.popBackStack(): Boolean? {
    return try {
        if (!this.isFragmentUnavailable()) {
            return this?.findNavController()?.popBackStack()
        } else {
            return null
        }
    } catch (e: Throwable) {
        return null
    }
}

/**
 * Pops back to destinationId, and with inclusive set also pops that destination; the null cases
 * are the same as in the no-argument overload.
 */
fun Fragment?.popBackStack(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return try {
        if (!this.isFragmentUnavailable()) {
            return this?.findNavController()?.popBackStack(destinationId, inclusive)
        } else {
            return null
        }
    } catch (e: Throwable) {
        return null
    }
}

/**
 * Returns Unit when navigation ran and null when it was skipped or threw, so callers can tell the
 * two apart.
 */
fun Fragment?.navigate(navDirections: NavDirections): Unit? {
    return try {
        if (!this.isFragmentUnavailable()) {
            return this?.findNavController()?.navigate(navDirections)
        } else {
            return null
        }
    } catch (e: Throwable) {
        return null
    }
}

fun Fragment?.navigate(
    @IdRes resId: Int,
    args: Bundle? = null
): Unit? {
    return try {
        if (!this.isFragmentUnavailable()) {
            val navController = this?.findNavController()
            // already at the target destination: skip navigation
            if (navController?.currentDestination?.id == resId) {
                return null
            }
            return navController?.navigate(resId, args)
        } else {
            return null
        }
    } catch (e: Throwable) {
        return null
    }
}

/**
 * TEXT MANIPULATIONS
 * */

@JvmOverloads
fun TextView.setTextOrEmptyWithFallback(
    str: CharSequence?,
    styleSetter: ((textView: TextView) -> Unit)? = null,
    emptyStyleSetter: ((textView: TextView) -> Unit)? = null,
): Any? {
    // Blank input is judged on str.toString() through TextUtil.isEmpty. The result is str when
    // text was set, otherwise whatever emptyStyleSetter returns, or null without it.
    return if (str != null && !TextUtil.isEmpty(str.toString())) {
        text = str
        styleSetter?.invoke(this)
        str
    } else {
        // The view keeps its visibility and only loses its text, so it still takes up layout
        // space.
        text = ""
        emptyStyleSetter?.invoke(this)
    }
}

@JvmOverloads
fun TextView.setTextOrHideWithCallback(
    str: CharSequence?,
    styleSetter: ((view: TextView) -> Unit)? = null,
): Any {
    // Returns str when shown, else Unit. Setting isVisible to false makes the view GONE, so it
    // frees its layout space.
    return if (str != null && !TextUtil.isEmpty(str.toString())) {
        text = str
        styleSetter?.invoke(this)
        isVisible = true
        str
    } else {
        isVisible = false
        Unit
    }
}

/**
 * VIEW MANIPULATIONS
 * */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Truncates instead of rounding: 10.5px becomes 10.
 */
fun Number.dpToPxInt(): Int = this.dpToPx().toInt()

@JvmName("findActivity")
fun View?.findActivity(): Activity? {
    // Activity is checked first because an Activity is itself a ContextWrapper. Only one wrapper
    // level is unwrapped, and any other context gives null.
    return when (val context = this?.context) {
        is Activity -> context
        is ContextWrapper -> context.baseContext as? Activity
        else -> null
    }
}

/**
 * T is not checked. When attachToParent is true with a parent, LayoutInflater returns the parent,
 * so T must match the parent's type or a ClassCastException follows at use.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.inflate(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T = LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
    LayoutInflater.from(context).inflate(layout, this, attachToParent) as T

/**
 * Inflates with the application context, so the views get no activity theme.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): T =
    LayoutInflater.from(AppTools.getApplication()).inflate(this, parent, attachToParent) as T

/**
 * DRAWABLE MANIPULATIONS
 * */
@JvmOverloads
fun Int.getDrawableWithTintRes(@ColorRes colorResId: Int? = null): Drawable? {
    val drawable =
        ContextCompat.getDrawable(AppTools.getApplication(), this) ?: return null
    if (colorResId == null) return drawable
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    val wrapped = drawable.mutate()
    // colorResId goes through Int.getColor, so an id of zero or below tints with 0.
    DrawableCompat.setTint(wrapped, colorResId.getColor())
    return wrapped
}

fun String?.parseColor(@ColorInt default: Int = 0) =
    try {
        // A null or unparsable string yields default, for example "#FF0000" becomes 0xFFFF0000 and
        // "nope" becomes 0.
        if (this == null) default else Color.parseColor(this)
    } catch (e: Throwable) {
        default
    }

// falls back to the color resource when the string is missing or not a valid color
fun String?.parseColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int =
    if (this == null) {
        default.getColor()
    } else {
        // The resource color is resolved eagerly here, even when parsing succeeds.
        runCatching { Color.parseColor(this) }.getOrDefault(default.getColor())
    }

@JvmOverloads
fun GradientDrawable.setGradientColors(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
) = apply {
    // gradient colors
    if (startColor == endColor) {
        // Equal colors make a solid fill; otherwise a two-stop gradient from startColor to
        // endColor.
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    // orientation
    orientation = gradientOrientation
    // radius
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
}

@JvmOverloads
fun GradientDrawable.setGradientColors(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
) = apply {
    // gradient colors
    val cols = colorStrList?.takeIf { it.size >= 2 }?.map { it.parseColor() }?.toIntArray()

    // A gradient needs at least two entries. Each entry is parsed separately, and bad or null
    // entries become 0, for example ["#000000", null] gives [0xFF000000, 0]. A single entry sets a
    // solid color. A null or empty list leaves the fill untouched.
    if (cols != null) {
        colors = cols
    } else {
        // solid color
        colorStrList?.getOrNull(0)?.let { setColor(it.parseColor()) }
    }
    // orientation
    orientation = gradientOrientation
    // radius
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
}

@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(AppTools.getApplication(), this) ?: return null
    val wrapped = drawable.mutate()
    // alpha is clamped to 0..1 and then scaled to 0..255 with truncation, so 0.5 becomes 127 and
    // 1.7 becomes 255.
    wrapped.alpha = (max(min(alpha, 1f), 0f) * 255).toInt()
    return wrapped
}

/**
 * RESOURCES MANIPULATIONS
 * */
fun Int.getString(): String {
    return when {
        // Ids of zero or below give "" instead of a resource lookup.
        this > 0 -> AppTools.getApplication().getString(this)
        else -> ""
    }
}

fun Int.getString(vararg params: Any?): String {
    return when {
        // params are passed through as format arguments, so the string's placeholders must match
        // them.
        this > 0 -> AppTools.getApplication().resources.getString(this, *params)
        else -> ""
    }
}

@JvmOverloads
fun Int.getDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable =
        ContextCompat.getDrawable(AppTools.getApplication(), this) ?: return null
    // colorInt is a color value rather than a resource id, unlike getDrawableWithTintRes.
    if (colorInt == null) return drawable
    val wrapped = drawable.mutate()
    DrawableCompat.setTint(wrapped, colorInt)
    return wrapped
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
    // ViewModelProvider returns the instance already stored for this owner, so configLiveData runs
    // again on every call, even on an instance that was configured before.
    val vm = ViewModelProvider(this).get(T::class.java)
    vm.configLiveData()
    return vm
}

inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
    val vm = ViewModelProvider(owner).get(T::class.java)
    vm.configLiveData()
    return vm
}

/**
 * Ids of zero or below give 0, which is a fully transparent color.
 */
fun Int.getColor() = if (this <= 0) 0 else ContextCompat.getColor(AppTools.getApplication(), this)

/**
 * getDimensionPixelSize rounds to whole pixels, and any nonzero size becomes at least 1px.
 */
fun Int.getDimensionPixel() = AppTools.getApplication().resources.getDimensionPixelSize(this)

fun getDimenPx(id: Int) = id.getDimensionPixel()

fun String?.getHighlightedText(targetSymbol: String, @ColorInt color: Int): Spannable {
    // A null receiver gives an empty span; otherwise highlighting is left to TextUtil.
    return this?.let { TextUtil.getHighlightSpannable(it, targetSymbol, color) } ?: SpannableString("")
}

fun String?.getColoredHtml(color: String): Spanned {
    val html = TextUtil.getColoredHtml(this, color)
    // A null result from TextUtil becomes an empty Spanned. Legacy mode separates block elements
    // with blank lines.
    return html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) } ?: SpannableString("")
}

fun MapServiceProvider.Poi?.isInvalidPoi(): Boolean {
    // A null Poi counts as invalid; otherwise validity depends only on LocationUtil's check of its
    // coordinates.
    return this?.run {
        !LocationUtil.isValidLocation(this.latitude, this.longitude)
    } ?: true
}
