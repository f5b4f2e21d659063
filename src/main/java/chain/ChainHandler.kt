/*
 * A chain of web view page-event handlers. setNext links one handler to the next, and every
 * default hook forwards to it. A subclass overrides only the events it handles and calls super to
 * keep later handlers informed.
 */
package chain

import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.ResourceError
import db.WebRequest
import db.WebResponse
import ya.FusionWebView2

/**
 * A handler of a web view's page events; each hook hands the event on to the next handler.
 */
abstract class ChainHandler {
    private var next: ChainHandler? = null

    /**
     * Null ends the chain at this handler; setting a new link replaces the old one.
     */
    fun setNext(next: ChainHandler?) {
        this.next = next
    }

    open fun interceptUrl(view: FusionWebView2?, url: String?): Boolean {
        // A boolean hook returns the next handler's answer, or false when there is no next
        // handler.
        return next?.interceptUrl(view, url) ?: false
    }

    open fun onProgressChanged(view: FusionWebView2?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onPageStarted(view: FusionWebView2?, url: String?) {
        next?.onPageStarted(view, url)
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onReceivedError(view: FusionWebView2?, request: WebRequest, error: ResourceError) {
        next?.onReceivedError(view, request, error)
    }

    open fun onReceivedHttpError(view: FusionWebView2?, request: WebRequest, errorResponse: WebResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }
}
