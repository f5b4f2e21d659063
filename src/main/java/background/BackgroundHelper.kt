/*
 * Two static helpers: one builds a GradientDrawable from a GradientStyle's colours, corner and
 * stroke, and the other recolours the resource's own drawable. Both take sizes in dp and convert
 * them to pixels.
 */
package background

import android.graphics.drawable.GradientDrawable
import android.view.View
import gradient.GradientStyle

/**
 * Backgrounds drawn from a style or a tint; with useResource, or nothing to draw, the view keeps
 * the plain drawable resource.
 */
object BackgroundHelper {

    /**
     * Rounds to the nearest pixel, for example 2 dp at density 2.75 gives 5.5 plus 0.5, so 6 px.
     */
    private fun View.dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun applyBackground(view: View, resId: Int, useResource: Boolean, style: GradientStyle?) {
        if (useResource || style == null) {
            view.setBackgroundResource(resId)
            return
        }
        view.background = GradientDrawable(style.orientation, intArrayOf(style.startColor, style.endColor)).apply {
            cornerRadius = view.dp(style.cornerRadius).toFloat()
            setStroke(view.dp(style.strokeWidth), style.strokeColor)
        }
    }

    /** The resource's shape with a stroke (dp) of strokeColor and filled with fillColor. */
    @JvmStatic
    fun applyTintedBackground(view: View, resId: Int, useResource: Boolean, strokeWidth: Int, strokeColor: Int, fillColor: Int) {
        view.setBackgroundResource(resId)
        if (useResource) return
        // mutate keeps the change from reaching other views that share the resource's drawable
        // state; a drawable that isn't a GradientDrawable is only tinted with fillColor.
        val shape = view.background?.mutate() as? GradientDrawable
        if (shape == null) {
            view.background?.setTint(fillColor)
        } else {
            shape.setStroke(view.dp(strokeWidth), strokeColor)
            shape.setColor(fillColor)
        }
    }
}
