/*
 * Declares an interceptor for web resource requests. An implementation receives a Chain, can read
 * its request and pass a request on with proceed, and returns a response or null.
 */
package jb

import db.ResourceRequest
import db.ResourceResponse
import db.WebRequest
import db.WebResponse
import ya.FusionWebView2
import java.io.IOException

interface ResourceInterceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): WebResponse?

    interface Chain {
        @Throws(Exception::class)
        fun proceed(request: WebRequest): WebResponse?
        fun request(): WebRequest
    }

    @Deprecated("replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)")
    )
    /**
     * Defaults to null, so implementations need only override the chain-based form.
     */
    fun intercept(view: FusionWebView2?, resourceRequest: ResourceRequest?): ResourceResponse? {
        return null
    }
}
