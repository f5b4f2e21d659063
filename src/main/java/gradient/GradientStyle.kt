/*
 * Immutable gradient description that only its Builder can create; each builder setter stores one
 * value and returns the same builder for chaining, and build copies the current values into a new
 * GradientStyle.
 */
package gradient

import android.graphics.drawable.GradientDrawable

/**
 * A gradient background: corners and stroke in dp, colours from start to end.
 */
class GradientStyle private constructor(
    val cornerRadius: Int,
    val strokeColor: Int,
    val strokeWidth: Int,
    val startColor: Int,
    val endColor: Int,
    val orientation: GradientDrawable.Orientation
) {
    /**
     * Unset values stay 0, which for the colours means fully transparent, and orientation defaults
     * to TOP_BOTTOM; for example, Builder().cornerRadius(8).build() has no stroke width.
     */
    class Builder {
        private var cornerRadius = 0
        private var strokeColor = 0
        private var strokeWidth = 0
        private var startColor = 0
        private var endColor = 0
        private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

        fun cornerRadius(dp: Int) = apply { cornerRadius = dp }
        fun strokeColor(color: Int) = apply { strokeColor = color }
        fun strokeWidth(dp: Int) = apply { strokeWidth = dp }
        fun startColor(color: Int) = apply { startColor = color }
        fun endColor(color: Int) = apply { endColor = color }
        fun orientation(o: GradientDrawable.Orientation) = apply { orientation = o }
        fun build() = GradientStyle(cornerRadius, strokeColor, strokeWidth, startColor, endColor, orientation)
    }
}
