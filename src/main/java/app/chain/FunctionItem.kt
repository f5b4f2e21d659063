/*
 * Builds a singly linked chain of WebView callback handlers. Each hook on this base class does
 * nothing itself and passes its arguments unchanged to the next node, so a subclass overrides only
 * the hooks it needs and calls super when later nodes should still see the event. Nodes are linked
 * with setNext or replaceNext. At the tail, where next is null, Boolean hooks yield false and
 * response hooks yield null.
 */
package chain

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.ChooserHandler as FileChooserParams
import db.JsPromptResult
import db.JsResult
import db.RenderGoneDetail
import db.ResourceError
import db.ResultCallback
import db.WebRequest
import db.WebResponse
import ya.FusionWebView2

/**
 * 链式节点，回调默认交给下一个节点处理
 */
abstract class FunctionItem {
    private val TAG = "FunctionItem"
    /**
     * The only state a node holds; null marks the end of the chain.
     */
    private var next: FunctionItem? = null

    fun setNext(next: FunctionItem) {
        this.next = next
    }

    /**
     * Returns null at the tail, which lets a caller walk the chain node by node.
     */
    fun getNext(): FunctionItem? = this.next

    /**
     * Unlike setNext this accepts null, so it can also cut the chain here and drop every later
     * node from dispatch.
     */
    fun replaceNext(next: FunctionItem?) {
        this.next = next
    }

    /**
     * 进度变化
     */
    open fun onProgressChanged(view: FusionWebView2?, newProgress: Int) {
        // For hooks with no result, a node that overrides without calling super silently stops all
        // later nodes from seeing the event.
        next?.onProgressChanged(view, newProgress)
    }

    /**
     * 打开文件选择器
     */
    open fun openFileChooser(filePathCallback: ResultCallback<Uri>, acceptType: String?, capture: String?) {
        // Returns nothing, so the chain cannot report whether any node handled the chooser.
        next?.openFileChooser(filePathCallback, acceptType, capture)
    }

    /**
     * 覆盖加载页面
     */
    open fun shouldOverrideUrlLoading(view: FusionWebView2?, url: String?): Boolean {
        // Example: with A -> B -> C and only B overriding to return true, A forwards to B, B
        // returns true without forwarding, C never runs, and A returns true.
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    /**
     * 页面加载中
     */
    open fun onPageStarted(view: FusionWebView2?, url: String?) {
        next?.onPageStarted(view, url)
    }

    /**
     * 打印log
     */
    open fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(message) ?: false
    }

    /**
     * 回调标题
     */
    open fun onReceivedTitle(view: FusionWebView2?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    /**
     * 渲染进程被销毁
     */
    open fun onRenderProcessGone(view: FusionWebView2?, detail: RenderGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    /**
     * 拦截请求
     */
    open fun shouldInterceptRequest(view: FusionWebView2?, request: WebRequest?): WebResponse? {
        // Has no fallback value: if no node builds a response, null travels back to the caller
        // unchanged.
        return next?.shouldInterceptRequest(view, request)
    }

    /**
     * js弹窗
     */
    open fun onJsAlert(view: FusionWebView2?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsAlert(view, url, message, result) ?: false
    }

    /**
     * 拦截url并返回资源
     */
    open fun interceptUrl(view: FusionWebView2?, url: String?): WebResponse? {
        return next?.interceptUrl(view, url)
    }

    /**
     * 一次页面加载段落结束
     */
    open fun onPageFinished(view: FusionWebView2?, url: String?) {
        next?.onPageFinished(view, url)
    }

    /**
     * 载入失败
     */
    open fun onReceivedError(view: FusionWebView2?, request: WebRequest, error: ResourceError) {
        // This hook and onReceivedErrorCode are forwarded independently; neither converts into the
        // other.
        next?.onReceivedError(view, request, error)
    }

    /**
     * 资源错误
     */
    open fun onReceivedErrorCode(view: FusionWebView2?, errorCode: Int, description: String?, failingUrl: String?) {
        next?.onReceivedErrorCode(view, errorCode, description, failingUrl)
    }

    open fun onReceivedIcon(view: FusionWebView2?, url: String?, favicon: Bitmap?) {
        next?.onReceivedIcon(view, url, favicon)
    }

    open fun onJsConfirm(view: FusionWebView2?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    /**
     * Report web resource loading error.
     */
    open fun onReceivedHttpError(view: FusionWebView2?, request: WebRequest, errorResponse: WebResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onJsPrompt(view: FusionWebView2?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        // Like every other Boolean hook here, the end of the chain returns false, so an unhandled
        // prompt falls back to the default dialog.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }

    open fun shouldOverrideRequest(view: FusionWebView2?, request: WebRequest): Boolean {
        return next?.shouldOverrideRequest(view, request) ?: false
    }

    /**
     * A node that handles the chooser should return true without forwarding; otherwise the tail's
     * false reaches the caller.
     */
    open fun onShowFileChooser(view: FusionWebView2?, callback: ResultCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        return next?.onShowFileChooser(view, callback, fileChooserParams) ?: false
    }

}
