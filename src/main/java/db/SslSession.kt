/*
 * Declares the session contract that DelegatingSslSession forwards: host, port, principals and
 * cipher suites can be read, and a client key and certificate chain set.
 */
package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface SslSession : UserDataHolder {

    fun cancel()

    fun getPrincipals(): Array<Principal>?

    fun getHost(): String?

    fun getCipherSuites(): Array<String>?

    fun getPort(): Int

    fun setClientCertificate(key: PrivateKey?, certificates: Array<X509Certificate?>?)

    fun ignore()
}
