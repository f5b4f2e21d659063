/*
 * Adapts an Android WebView client-certificate request to the ClientCertRequestHandler interface,
 * so other code can answer it without using the platform type. Each call forwards to the wrapped
 * request. When no request is wrapped, the actions do nothing, the getters return null and getPort
 * returns -1. getOrigin hands back the raw platform object.
 */
package wa

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import db.ClientCertRequestHandler
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestWrapper(private val request: ClientCertRequest?) : ClientCertRequestHandler {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        request?.cancel()

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? {
        return request?.principals
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? {
        return request?.host
    }

    override fun getOrigin(): Any? {
        // Returns the wrapped platform request itself, null included, for callers that need the
        // underlying object.
        return request
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        // Passes the key and certificate chain through unchanged, null values included.
        request?.proceed(privateKey, chain)
    }

    override fun getKeyTypes(): Array<String?>? {
        return request?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int {
        // Returns -1 when no request is wrapped, because this Int result cannot be null.
        return request?.port ?: -1
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        request?.ignore()
    }

}
