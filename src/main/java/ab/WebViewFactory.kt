/*
 * One method builds the FusionWebView2 of a hybrid page for a given Context.
 */
package ab

import android.content.Context
import ya.FusionWebView2

/**
 * Creates the web view of a hybrid page.
 */
interface WebViewFactory {
    fun create(context: Context): FusionWebView2
}
