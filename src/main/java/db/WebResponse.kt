/*
 * A mutable view of a response: status and reason phrase are set in one call, the body is an
 * InputStream, and getOrigin hands back an untyped object.
 */
package db

import java.io.InputStream

/**
 * A web view's resource response (e.g. an HTTP error) behind the platform's type.
 */
interface WebResponse {
    fun setStatus(statusCode: Int, reasonPhrase: String)
    fun getData(): InputStream?
    fun getStatusCode(): Int
    fun setResponseHeaders(headers: Map<String, String>?)
    fun getEncoding(): String?
    fun getMimeType(): String?
    fun getOrigin(): Any?
    fun getResponseHeaders(): Map<String, String>?
    fun getReasonPhrase(): String?
    fun setMimeType(mimeType: String?)
    fun setData(data: InputStream?)
    fun setEncoding(encoding: String?)
}
