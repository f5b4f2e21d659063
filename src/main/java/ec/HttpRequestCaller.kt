/*
 * Performs a blocking HTTP GET for an HttpRequest with HttpURLConnection and wraps a successful
 * reply as an HttpResponse. Default applies the request's headers, turns on caching and sets
 * 10-second connect and read timeouts. It reads the whole body into memory and keeps it both as a
 * byte array and as a new stream, so the response can still be read after the connection closes.
 * Any status other than 200, or any exception, gives null.
 */
package ec

import cc.HttpRequest
import cc.HttpResponse
import hybrid.util.HttpUtil
import ic.FusionLog as Logger
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 请求发送器
 */
internal interface HttpRequestCaller {
    fun request(request: HttpRequest): HttpResponse?

    class Default: HttpRequestCaller {
        private val TAG = "HttpRequestCaller-DEFAULT"

        override fun request(request: HttpRequest): HttpResponse? {
            var response: HttpResponse? = null
            var conn: HttpURLConnection? = null
            try {
                Logger.emit(TAG, "Http Request: ${request.url}")
                val urlConnection = URL(request.url).openConnection() as HttpURLConnection
                val headers = request.headers
                // This is set before headers are added or connect is called, so the finally block
                // can disconnect even if either step throws.
                conn = urlConnection
                if (headers != null) {
                    HttpUtil.addHeaders(urlConnection, headers)
                }
                urlConnection.requestMethod = "GET"
                urlConnection.useCaches = true
                urlConnection.connectTimeout = 10000
                urlConnection.readTimeout = 10000
                urlConnection.connect()
                Logger.emit(TAG, "Http Response Code: ${urlConnection.responseCode}")
                if(urlConnection.responseCode == 200) {
                    val inputStream = urlConnection.inputStream
                    val output = inputStream.readBytes()
                    urlConnection.inputStream.close()
                    response = HttpResponse(
                        request,
                        urlConnection.responseCode,
                        urlConnection.responseMessage,
                        HttpUtil.generateHeadersMap(urlConnection.headerFields),
                        ByteArrayInputStream(output),
                        output
                    )
                }
            } catch (exp: Exception) {
                Logger.emit(TAG, "Http Exception:************************ ${exp.message}")
                exp.printStackTrace()
            } finally {
                // This runs on every path and releases the connection once the body has been
                // copied out.
                conn?.disconnect()
            }
            return response
        }
    }
}
