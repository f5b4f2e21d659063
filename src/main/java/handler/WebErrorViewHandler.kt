/*
 * Handles WebView lifecycle callbacks as one link in a handler chain. It drives a progress
 * indicator, runs a white-list check once after the first finished load, and passes console
 * messages and HTTP errors to hybrid helper routines. Each override does its local work and then
 * calls super so the next handler still runs, except onReceivedError, which passes on only
 * main-frame errors. The check has two parts: onPageStarted injects a DOM-ready script, and
 * onProgressChanged at 100 schedules WhiteCheckUtil.check, guarded by isChecked.
 */
package handler

import android.view.View
import androidx.annotation.RequiresApi
import chain.ChainHandler
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import db.WebResponse as WebErrorResponse
import db.ResourceError as WebResourceError
import db.WebRequest as WebResourceRequest
import delegate.WebDelegate
import hybrid.HybridHelper
import ic.FusionLog as WebLog
import dispatcher.TaskDispatcher
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import indicator.WebIndicatorView
import ya.FusionWebView2

open class WebErrorViewHandler(private val webView: FusionWebView2?,
                          private val webIndicator: WebIndicatorView,
                          private val fusionRuntimeInfo: FusionRuntimeInfo
) : ChainHandler() {


    private val TAG = "ErrorViewItem"

    override fun onReceivedError(view: FusionWebView2?,
                                 request: WebResourceRequest,
                                 error: WebResourceError) {

        WebLog.logMessage("${this.javaClass.name}  onReceivedError ${request.getUrl()}")
        // The indicator is hidden for every error, even subresource ones.
        webIndicator.visibility = View.GONE
        // Errors from subresources stop here and are not passed down the chain.
        if (request.isForMainFrame) {
            super.onReceivedError(view, request, error)
        }
    }

    @RequiresApi(21)
    override fun onProgressChanged(view: FusionWebView2?, newProgress: Int) {
        // The delegate is looked up again on each progress event from the view's extra data, so a
        // view without one still updates the indicator.
        val getParent = view?.getExtraData("webDelegate")
        val webDelegate = if (getParent is WebDelegate) getParent else null

        // For example, 45 shows the bar at 45, and 100 hides it, resets it and reports load
        // completion.
        if (newProgress < 100) {
            webIndicator.visibility = View.VISIBLE
            webIndicator.progress = newProgress
            webDelegate?.onLoadingProgress()
            WebLog.logMessage(TAG, "onProgressChanged $newProgress")
        } else {
            webIndicator.visibility = View.GONE
            webIndicator.reset()
            webDelegate?.onLoadComplete(view)

            // The white-list check runs only once, on the first completed load
            if (isChecked.compareAndSet(false, true)) {
                view?.let {
                    // The URL is captured when loading completes, not when the delayed task later
                    // runs.
                    val baseUrl = it.getOriginalUrl()
                    TaskDispatcher.Instance.postDelayed(object : Runnable {
                        override fun run() {
                            // The checker is fetched only when the task runs, one second later. If
                            // it is missing, the null value is logged and the check is skipped.
                            val checkUtil = it.getExtraData("whiteChecker") as? WhiteCheckUtil
                            WebLog.logMessage(
                                "WhiteCheckUtil",
                                checkUtil.toString())
                            checkUtil?.let { util ->
                                util.check(
                                    it,
                                    WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED,
                                    baseUrl,
                                    fusionRuntimeInfo
                                )
                            }

                        }
                    }, 1000, TimeUnit.MILLISECONDS)
                }
            }
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {

        // Helper failures are caught and printed so the message is still passed to super.
        try {
            consoleMessage?.let { msg ->
                webView?.let { HybridHelper.handleConsoleMessage(it, msg) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onConsoleMessage(consoleMessage)
    }

    override fun onPageStarted(view: FusionWebView2?, url: String?) {
        WebLog.logMessage(
            "WhiteCheckUtil",
            "javascript add DomContentLoaded event listener")
        // Notifies whiteCheck once the DOM is ready
        view?.getBridgeInvoker()?.evaluateJs("javascript:function onExportPageLoaded() { whiteCheck.onDomContentLoaded(); }" +
                "if (document.readyState === 'complete') { " +
                "onExportPageLoaded(); } else { " +
                "document.addEventListener('DOMContentLoaded', " +
                "function () { onExportPageLoaded(); }, false); }")
        super.onPageStarted(view, url)

    }

    override fun onReceivedHttpError(view: FusionWebView2?,
                            request: WebResourceRequest,
                            errorResponse: WebErrorResponse) {
        // A null view skips the helper, but the error is still passed down the chain.
        if (view != null) {
            try {
                HybridHelper.handleHttpError(view, request, errorResponse)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * This flag is per handler instance. compareAndSet flips it only once, so later loads on the
     * same handler never schedule the check again.
     */
    private val isChecked = AtomicBoolean(false)


}
