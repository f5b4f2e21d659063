/*
 * The cache is a companion map shared by every instance, keyed by the URL's string form and never
 * emptied. Requests without a URL bypass it. Only responses with non-null responseBytes are
 * stored, so a miss whose bytes are null goes down the chain again the next time.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import intercept.Interceptor
import resource.Response
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * The memory cache step of the resource chain: a resource a later step answered with its bytes is
 * kept and answers the next request for the same URL.
 */
class HomeCompanyInfo : Interceptor {

    override fun intercept2(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val url = request.url?.toString() ?: return chain.proceed(request)
        CACHE[url]?.let { cached ->
            // Each hit gets its own stream over the kept bytes.
            return object : Response by cached {
                override fun getData(): InputStream = ByteArrayInputStream(cached.responseBytes)
            }
        }
        val response = chain.proceed(request)
        if (response?.responseBytes != null) {
            CACHE[url] = response
        }
        return response
    }

    companion object {
        private val CACHE = ConcurrentHashMap<String, Response>()
    }
}
