package db

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Every member forwards straight to the wrapped session, so behaviour, nulls and exceptions are
 * exactly those of the delegate.
 */
class DelegatingSslSession(delegate: SslSession, context: Context) : SslSession {
    /**
     * The delegate the calls are forwarded to.
     */
    private val delegate: SslSession

    /*
    * @see SslSession#cancel()
    */
    override fun cancel() {
        // Cancelling is not intercepted, so it acts on the wrapped session itself.
        delegate.cancel()
    }

    /*
    * @see SslSession#getPrincipals()
    */
    override fun getPrincipals(): Array<Principal>? {
        return delegate.getPrincipals()
    }

    /*
     * @see SslSession#getHost()
     */
    override fun getHost(): String? {
        return delegate.getHost()
    }

    /*
     * @see SslSession#setClientCertificate(java.security.PrivateKey, java.security.cert.X509Certificate[])
     */
    override fun setClientCertificate(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        // The key and chain are handed over as given, including nulls, without copying.
        delegate.setClientCertificate(key, certificates)
    }

    /*
     * @see SslSession#getCipherSuites()
     */
    override fun getCipherSuites(): Array<String>? {
        return delegate.getCipherSuites()
    }

    /*
     * @see SslSession#getPort()
     */
    override fun getPort(): Int {
        return delegate.getPort()
    }

    /*
     * @see SslSession#ignore()
     */
    override fun ignore() {
        delegate.ignore()
    }

    /*
     * @see UserDataHolder#getUserData()
     */
    override fun getUserData(): Any? {
        // User data comes from the delegate, not from this wrapper, so both report the same
        // object.
        return delegate.getUserData()
    }

    /**
     * Creates a new instance that delegates to the specified session.
     * @param delegate The session to forward the calls to
     * @param context Not used.
     */
    init {
        // The context argument is never stored or used; only the delegate is kept, and every call
        // is forwarded to it unchanged.
        this.delegate = delegate
    }
}
