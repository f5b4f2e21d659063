package cc

import java.io.InputStream

/**
 * The answer to an HttpRequest: status, headers and the body, both as a stream and as bytes.
 */
class HttpResponse(
    val request: HttpRequest,
    val code: Int,
    val message: String?,
    val headers: Map<String, String>,
    val inputStream: InputStream,
    val bytes: ByteArray
)
