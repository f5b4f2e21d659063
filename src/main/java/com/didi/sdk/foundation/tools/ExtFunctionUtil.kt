/*
 * Extension helpers that turn resource ids, dp values and color strings into Android values
 * through the AppTools application and one lazily built LayoutInflater shared by both inflate
 * helpers. The ViewModel helpers fetch the reified type from a ViewModelProvider and run an
 * optional config block on it. Several id helpers treat a non-positive id as absent.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    companion object {
        /**
         * Built on first use from the application context, so AppTools must supply the application
         * before any inflate call.
         */
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(AppTools.getApplication()) }
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
        ViewModelProvider(this).get(T::class.java).apply(configLiveData)

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T =
        ViewModelProvider(owner).get(T::class.java).apply(configLiveData)

    /**
     * Scales by system display density, then truncates toward zero: 1.5 dp at density 2.0 gives 3
     * px, 0.6 dp at density 1.0 gives 0.
     */
    fun Number.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics,
    ).toInt()

    /**
     * A null string and any string Color.parseColor rejects both yield default.
     */
    @ColorInt
    fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT): Int =
        this?.let { runCatching { Color.parseColor(this) }.getOrDefault(default) } ?: default

    fun Int.getFormattedString(vararg params: Any?): String {
        return if (this <= 0) "" else {
            AppTools.getApplication().resources.getString(this, *params)
        }
    }

    @ColorInt
    fun Int.getColor(): Int {
        return if (this <= 0) Color.TRANSPARENT else {
            AppTools.getApplication().resources.getColor(this)
        }
    }

    /**
     * The cast is unchecked, so a mismatched T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> ViewGroup.inflateView(@LayoutRes layout: Int, attachToParent: Boolean = false): T =

        layoutInflater.inflate(layout, this, attachToParent) as T

    fun Int.getDrawable(): Drawable = AppTools.getApplication().resources.getDrawable(this)

    fun Int.getDimenPixelSize(): Int = AppTools.getApplication().resources.getDimensionPixelSize(this)

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    fun Int.getString(): String {
        return if (this <= 0) "" else {
            AppTools.getApplication().getString(this)
        }
    }
}
