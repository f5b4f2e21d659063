package utils

import android.content.Context

/**
 * View size helpers.
 */
object ViewUtils {
    /** Density-independent pixels to pixels, rounded. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
