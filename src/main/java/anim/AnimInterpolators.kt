/*
 * A single instance holds one DecelerateInterpolator, and decelerate() hands that same object to
 * every caller.
 */
package anim

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/**
 * Shared animation interpolators.
 */
class AnimInterpolators private constructor() {
    private val decelerate = DecelerateInterpolator()

    fun decelerate(): Interpolator = decelerate

    companion object {
        private val instance = AnimInterpolators()

        @JvmStatic
        fun getInstance(): AnimInterpolators = instance
    }
}
