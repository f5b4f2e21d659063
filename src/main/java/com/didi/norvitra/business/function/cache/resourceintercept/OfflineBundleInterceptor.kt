/*
 * Forwards every resource request unchanged to the rest of the interceptor chain, returning
 * whatever response the later interceptors produce.
 */
package com.didi.norvitra.business.function.cache.resourceintercept

import intercept.Interceptor
import resource.Response

class OfflineBundleInterceptor : Interceptor {
    private val TAG = "OfflineBundleInterceptor"

    override fun intercept2(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val requestUri = request.url?.toString() ?: ""

        return chain.proceed(request)
    }
}
