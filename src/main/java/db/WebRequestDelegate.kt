/*
 * Wraps a WebRequest and answers each query by calling the same method on the wrapped request. No
 * value is stored or altered, so results always match the wrapped request at the time of the call.
 */
package db

import android.net.Uri
import app.zalvidex.RequestBody

class WebRequestDelegate(
    private val delegate: WebRequest
) : WebRequest {

    override fun getMethod(): String? = delegate.getMethod()
    override fun getUrl(): Uri? = delegate.getUrl()
    override fun getRequestHeaders(): Map<String, String>? = delegate.getRequestHeaders()

    override fun isForMainFrame(): Boolean = delegate.isForMainFrame()
    override fun isRedirect(): Boolean = delegate.isRedirect()
    override fun isUserGesture(): Boolean = delegate.isUserGesture()

    /**
     * Response headers also come from the wrapped request, and a null map is returned as null.
     */
    override fun getResponseHeaders(): Map<String, String>? = delegate.getResponseHeaders()

    override fun getReferrer(): String? = delegate.getReferrer()
    override fun getTag(): Any? = delegate.getTag()
    override fun getBody(): RequestBody? = delegate.getBody()

}
