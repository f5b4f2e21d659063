/*
 * A caller reads the host, port, acceptable key types and issuer principals, then answers with
 * proceed, passing key and chain, or with ignore or cancel.
 */
package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A server's request for a client certificate behind the platform's type.
 */
interface ClientCertRequestHandler {
    fun cancel()
    fun getPrincipals(): Array<Principal?>?
    fun getHost(): String?
    fun getOrigin(): Any?
    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)
    fun getKeyTypes(): Array<String?>?
    fun getPort(): Int
    fun ignore()
}
