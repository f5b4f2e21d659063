/*
 * Keeps two singly linked chains, handlers and items, each as a head and a tail; the add methods
 * append, and each event is passed to the head of a chain, handlers before items. Which chain sees
 * an event, and whose answer counts, differs per method.
 */
package app.chain

import android.graphics.Bitmap
import chain.ChainHandler
import chain.FunctionItem
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.RenderGoneDetail
import db.ResourceError
import db.WebRequest
import db.WebResponse
import ya.FusionWebView2

/**
 * A web view client that hands each page event to its handlers, then to its chain items.
 */
open class ChainWebClient {
    private var handlers: ChainHandler? = null
    private var lastHandler: ChainHandler? = null
    private var items: FunctionItem? = null
    private var lastItem: FunctionItem? = null

    fun addHandler(handler: ChainHandler) {
        // When there is no tail yet the new handler becomes the head; it always becomes the tail,
        // so handlers keep the order they were added in.
        lastHandler?.setNext(handler) ?: run { handlers = handler }
        lastHandler = handler
    }

    fun addItem(item: FunctionItem) {
        lastItem?.setNext(item) ?: run { items = item }
        lastItem = item
    }

    open fun shouldOverrideUrlLoading(view: FusionWebView2?, url: String?): Boolean {
        // A handler that intercepts the URL ends the call with true and the items never see it;
        // with no items the answer is false.
        if (handlers?.interceptUrl(view, url) == true) {
            return true
        }
        return items?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun onProgressChanged(view: FusionWebView2?, newProgress: Int) {
        handlers?.onProgressChanged(view, newProgress)
        items?.onProgressChanged(view, newProgress)
    }

    open fun onPageStarted(view: FusionWebView2?, url: String?, favicon: Bitmap?) {
        handlers?.onPageStarted(view, url)
        items?.onPageStarted(view, url)
    }

    open fun onPageFinished(view: FusionWebView2?, url: String?) {
        // Page finish and render-process loss reach only the items; without items a lost renderer
        // reports false.
        items?.onPageFinished(view, url)
    }

    open fun onRenderProcessGone(view: FusionWebView2?, detail: RenderGoneDetail): Boolean {
        return items?.onRenderProcessGone(view, detail) ?: false
    }

    open fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        val handled = handlers?.onConsoleMessage(message) ?: false
        // Both chains are called, but when items exist their answer is returned and the handlers'
        // is dropped; handlers decide only when there are no items.
        return items?.onConsoleMessage(message) ?: handled
    }

    open fun onReceivedError(view: FusionWebView2?, request: WebRequest, error: ResourceError) {
        handlers?.onReceivedError(view, request, error)
        items?.onReceivedError(view, request, error)
    }

    open fun onReceivedHttpError(view: FusionWebView2?, request: WebRequest, errorResponse: WebResponse) {
        handlers?.onReceivedHttpError(view, request, errorResponse)
        items?.onReceivedHttpError(view, request, errorResponse)
    }
}
