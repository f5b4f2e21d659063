/*
 * A mutable response an interceptor builds: status code and reason phrase are set together, the
 * body is a stream, and UserDataHolder lets it carry extra data along.
 */
package db

import java.io.InputStream

/**
 * A resource a web view gets in place of loading it itself.
 */
interface ResourceResponse : UserDataHolder {
    fun getResponseHeaders(): Map<String, String>?
    fun getStatusCode(): Int
    fun setResponseHeaders(headers: Map<String, String>?)
    fun getData(): InputStream?
    fun setData(data: InputStream?)
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)
    fun getReasonPhrase(): String?
    fun getEncoding(): String?
    fun setEncoding(encoding: String?)
    fun getMimeType(): String?
    fun setMimeType(mimeType: String?)
}
