package db

import java.io.InputStream

/**
 * Every member forwards to the wrapped response, so reads and writes through this wrapper change
 * the delegate's state.
 */
class DelegatingResourceResponse(delegate: ResourceResponse) : ResourceResponse {
    /**
     * The delegate the calls are forwarded to.
     */
    private val delegate: ResourceResponse

    /*
    * @see ResourceResponse#getResponseHeaders()
    */
    override fun getResponseHeaders(): Map<String, String>? {
        return delegate.getResponseHeaders()
    }

    /**
     * Gets the status code of this requests' response.
     *
     * @return The status code.
     */
    override fun getStatusCode(): Int {
        // Returns whatever the delegate holds; no default code is supplied here.
        return delegate.getStatusCode()
    }

    /*
    * @see ResourceResponse#setResponseHeaders(java.util.Map)
    */
    override fun setResponseHeaders(headers: Map<String, String>?) {
        // The header map is passed on as given, not copied, so later changes to it by the caller
        // may be seen by the delegate.
        delegate.setResponseHeaders(headers)
    }

    /*
    * @see ResourceResponse#getData()
    */
    override fun getData(): InputStream? {
        // The same stream object is returned each time, so reading it here consumes it for every
        // holder of the delegate.
        return delegate.getData()
    }

    /*
    * @see ResourceResponse#setData(java.io.InputStream)
    */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    /*
    * @see ResourceResponse#setStatusCodeAndReasonPhrase(int, java.lang.String)
    */
    override fun setStatusCodeAndReasonPhrase(statusCode: Int,
                                              reasonPhrase: String) {
        // Unlike the other setters, the reason phrase is declared non-null.
        delegate.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    /*
    * @see ResourceResponse#getReasonPhrase()
    */
    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    /*
    * @see ResourceResponse#getEncoding()
    */
    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    /*
    * @see ResourceResponse#setEncoding(java.lang.String)
    */
    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }

    /*
    * @see ResourceResponse#getMimeType()
    */
    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    /*
    * @see ResourceResponse#setMimeType(java.lang.String)
    */
    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    /*
     * @see UserDataHolder#getUserData()
     */
    override fun getUserData(): Any? {
        return delegate.getUserData()
    }

    /**
     * Creates a new instance that delegates to the specified response.
     * @param delegate The response to forward the calls to
     */
    init {
        // The delegate is fixed at construction and cannot be replaced later.
        this.delegate = delegate
    }
}
