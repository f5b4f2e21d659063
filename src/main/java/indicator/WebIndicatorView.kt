/*
 * A ProgressBar built with the horizontal style attribute; reset sets the progress back to zero
 * and leaves the maximum as it is.
 */
package indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The load progress bar over a web page.
 */
class WebIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun reset() {
        progress = 0
    }
}
