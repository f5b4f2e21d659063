/*
 * Formats web page events into single FusionLog lines tagged "console" or "httpError", each
 * starting with the view's current URL.
 */
package hybrid

import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.WebRequest
import db.WebResponse
import ic.FusionLog
import ya.FusionWebView2

/**
 * Logs a page's console lines and HTTP errors with the page's URL.
 */
object HybridHelper {
    @JvmStatic
    fun handleConsoleMessage(view: FusionWebView2, message: IConsoleMessage) {
        // Line shape: page URL, then source:line, then the console message text.
        FusionLog.emit("console", "${view.url} ${message.sourceId()}:${message.lineNumber()} ${message.message()}")
    }

    @JvmStatic
    fun handleHttpError(view: FusionWebView2, request: WebRequest, errorResponse: WebResponse) {
        // Logged as the page URL, the request method and the request URL.
        FusionLog.emit("httpError", "${view.url} ${request.method} ${request.url}")
    }
}
