/*
 * Two callbacks: progress with no value, and completion with the web view.
 */
package delegate

import ya.FusionWebView2

/**
 * The page host told of its web view's load progress.
 */
interface WebDelegate {
    fun onLoadingProgress()
    fun onLoadComplete(view: FusionWebView2?)
}
