/*
 * Adapts a WebView WebResourceResponse to the WebResponse interface, so shared code can read and
 * change its status, headers, MIME type, encoding and body stream. Each method forwards to the
 * wrapped response. With a null response, the setters do nothing, the getters return null and
 * getStatusCode returns -1. getOrigin exposes the raw platform response.
 */
package wa

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import db.WebResponse as WebResponseHandler
import java.io.InputStream

class WebResourceResponseWrapper(private val response: WebResourceResponse?) : WebResponseHandler {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // Sets the code and the phrase in one platform call, so neither can be changed alone.
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return response?.data
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        // Returns -1 when no response is wrapped, because this Int result cannot be null.
        return response?.statusCode ?: -1
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(headers: Map<String, String>?) {
        // Replaces the whole header map rather than merging into it.
        response?.responseHeaders = headers
    }

    override fun getEncoding(): String? {
        return response?.encoding
    }

    override fun getMimeType(): String? {
        return response?.mimeType
    }

    override fun getOrigin(): Any? {
        return response
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getResponseHeaders(): Map<String, String>? {
        return response?.responseHeaders
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? {
        return response?.reasonPhrase
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    override fun setData(data: InputStream?) {
        // Swaps in a new body stream; this wrapper does not close the stream it replaces.
        response?.data = data
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }

}
