/*
 * Builds an application/x-www-form-urlencoded POST whose body is streamed from jsonFormSerializer,
 * then runs it on the given OkHttpClient off the caller's thread. createRequest adds headers,
 * attaches the body from createFormBody and sets the URL. It then passes the call to
 * Schedulers.runOnBackground, enqueued with the callback if one is given, otherwise executed
 * synchronously.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import com.didichuxing.foundation.net.rpc.http.JsonFormSerializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.closeQuietly
import okio.BufferedSink

class PostNewRequestHandler: NetNewRequestHandler {

    private fun executeSync(client: OkHttpClient, request: Request) {
        // The response is never read here; when the memory option is on it is closed at once to
        // free its body and connection.
        if (NetMemoryOptControlApollo.isMemoryOptEnabled()) {
            client.newCall(request).execute().close()
        } else {
            client.newCall(request).execute()
        }
    }

    private fun createFormBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return ("application/x-www-form-urlencoded").toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                // The params map is serialized each time OkHttp writes the body, so a retried
                // request serializes it again.
                val serialize = jsonFormSerializer.serialize(params)
                val outputStream = sink.outputStream()
                try {
                    Streams.copy(serialize, outputStream)
                } finally {
                    serialize.closeQuietly()
                    outputStream.closeQuietly()
                }
            }
        }
    }

    private fun executeAsync(client: OkHttpClient, request: Request, callback: Callback) {
            client.newCall(request).enqueue(callback)
    }

    override fun createRequest(client: OkHttpClient, url: String, headers:Map<String,Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val requestBuilder = Request.Builder()
        val realHeaders = headers
        // Null params become an empty map, so an empty form is posted rather than no body.
        val realParams = params ?: HashMap<String,Any?>()
        //add custom realHeaders
        if (realHeaders != null) {
            for ((key, value) in realHeaders) {
                // value.toString() turns a null value into the text "null".
                requestBuilder.addHeader(key, value.toString())
            }
        }

        requestBuilder.post(createFormBody(realParams))
        requestBuilder.url(url)
        val request = requestBuilder.build()
        if (callback!=null) {
            val result = Schedulers.runOnBackground {
                executeAsync(client, request, callback)
            }
            // If the callback was given but scheduling returned null, the request also goes to the
            // synchronous path below.
            if(result != null) {
                return request
            }
        }
        // should run on Background
        Schedulers.runOnBackground {
            executeSync(client, request)
        }


        return request

    }

    val jsonFormSerializer = JsonFormSerializer()
}
