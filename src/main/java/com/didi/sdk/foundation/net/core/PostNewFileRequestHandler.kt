/*
 * Builds a multipart/form-data POST from a header map and a parameter map, then runs it on the
 * given OkHttpClient through Schedulers.runOnBackground. createRequest assembles the Request
 * around a streaming body from createMultipartBody. With a callback, it enqueues the call. Without
 * one, or if scheduling returns null, it executes the call synchronously on a background task.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import multipart.MultipartSerializer

class PostNewFileRequestHandler: NetNewRequestHandler {
    private fun executeAsync(client: OkHttpClient, request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }

    private fun executeSync(client: OkHttpClient, request: Request) {
        // With the memory option on, the unread Response is closed at once, which releases its
        // body and connection.
        if (NetMemoryOptControlApollo.isMemoryOptEnabled()) {
            client.newCall(request).execute().close()
        } else {
            client.newCall(request).execute()
        }
    }

    override fun createRequest(client: OkHttpClient, url: String, headers:Map<String,Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val requestBuilder = Request.Builder()
        val realHeaders = headers
        // A null params map becomes an empty one, so a body is still posted.
        val realParams = params ?: HashMap<String,Any?>()
        //add custom headers
        if (realHeaders != null) {
            for ((key, value) in realHeaders) {
                // A null value is sent as the text "null", and addHeader keeps repeated names
                // instead of replacing them.
                requestBuilder.addHeader(key, value.toString())
            }
        }
        requestBuilder.post(this.createMultipartBody(realParams))
        requestBuilder.url(url)
        val request = requestBuilder.build()
        if (callback!=null) {
            val result = Schedulers.runOnBackground {
                executeAsync(client, request, callback)
            }
            // Only a non-null scheduling result ends here. A null result falls through to the
            // synchronous path below, as does a missing callback.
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

    /**
     * Shared by every body this handler makes; contentType and writeTo both use it, so the header
     * boundary matches the body's.
     */
    val serializer = MultipartSerializer()

    fun createMultipartBody(params: Map<String, Any?>) : RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return ("multipart/form-data; boundary=" + serializer.boundary()).toMediaTypeOrNull()
            }
            /**
             * Serialization runs only when OkHttp writes the body, and both streams are closed
             * even if the copy throws.
             */
            override fun writeTo(sink: BufferedSink) {
                val serialize = serializer.serialize(params)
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

}
