/*
 * Exercises web resource interception in three parts. ResourceInterceptItem asks the host's
 * interceptor chain for an answer and records each URL's status and cost. RealInterceptorChain
 * walks its interceptors in list order. ResourceCacheInterceptor counts cache hits for hooked
 * GETs. Before each test, hookUrls writes the URL hook toggle so that only the whitelisted host
 * counts as hooked.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.content.Context
import android.net.Uri
import com.didi.norvitra.business.function.cache.resourceintercept.OfflineBundleInterceptor
import com.didi.norvitra.business.function.cache.resourceintercept.RealInterceptorChain
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.apollo.sdk.Apollo
import db.DelegatingResourceResponse
import db.ResourceRequest
import db.ResourceResponse
import intercept.Interceptor
import jb.ResourceInterceptor
import norvitra.resource.ResourceCacheInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Response
import sb.FusionSettingSupervisor
import sb.HybridContext
import sb.ResourceSetting
import ya.FusionWebView2
import java.io.ByteArrayInputStream
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class ResourceInterceptItemTest {

    /**
     * Gathers every cost reported through a request's recorder, so a test can count which requests
     * reached it.
     */
    private val costs = ArrayList<Long>()

    /**
     * The request has no headers and defaults to GET. The recorder returned by getZalviDex is how
     * the code under test reports a cost.
     */
    private fun request(url: String, method: String = "GET") = object : ResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
        override fun getZalviDex() = ResourceRequest.CostRecorder { costs.add(it) }
    }

    /**
     * A minimal response serving the given bytes with status 200, reason OK and utf-8 encoding,
     * with sourceType 2 by default. Its headers, data and MIME type can be changed and start as
     * null, a stream over the bytes, and JavaScript.
     */
    private open class Resp(val bytes: ByteArray, override val sourceType: Int = 2) : Response {
        private var headers: Map<String, String>? = null
        private var data: InputStream? = ByteArrayInputStream(bytes)
        private var mime: String? = "application/javascript"
        override val responseBytes get() = bytes
        override fun getResponseHeaders() = headers
        override fun getStatusCode() = 200
        override fun setResponseHeaders(headers: Map<String, String>?) { this.headers = headers }
        override fun getData() = data
        override fun setData(data: InputStream?) { this.data = data }
        override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {}
        override fun getReasonPhrase() = "OK"
        override fun getEncoding() = "utf-8"
        override fun setEncoding(encoding: String?) {}
        override fun getMimeType() = mime
        override fun setMimeType(mimeType: String?) { mime = mimeType }
        override fun getUserData(): Any? = null
    }

    /** The host's resource setting: one interceptor answering the given URL. */
    private fun settings(url: String, answer: Response?) = FusionSettingSupervisor(object : ResourceSetting {
        override fun isOfflineEnabled() = false
        override fun getInterceptor() = object : Interceptor {
            // Answers only an exact match of the whole URL string and passes any other request
            // down the chain.
            override fun intercept2(chain: Interceptor.Chain): Response? =
                if (chain.request().url.toString() == url) answer else chain.proceed(chain.request())
        }
        override fun getCacheMimeTypes() = setOf<String>()
        override fun getDefaultMimeTypes() = setOf<String>()
        override fun shouldOverrideUrl(view: FusionWebView2?, url: String?) = false
    }, null, null, null)

    @Before
    fun hookUrls() {
        // Allows the hook with a whitelist naming the test host, and commits at once so the toggle
        // is in place before the test body runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
            .putString("fusion_url_protocol_hook", "{\"allow\":true,\"params\":{\"whitelist_android\":\"cdn.example.com\"}}")
            .commit()
    }

    @Test
    fun answersAGetFromItsInterceptorChain() {
        val answer = Resp("var a=1".toByteArray())
        val info = FusionRuntimeInfo("app")
        val item = ResourceInterceptItem(settings("https://cdn.example.com/a.js", answer), info)

        // The exact URL is answered, and the item hands back that same response object.
        assertSame(answer, item.shouldInterceptRequest(null, request("https://cdn.example.com/a.js")))
        assertEquals(2, info.getStatus("https://cdn.example.com/a.js"))
        // Nothing in the chain answers: the web view loads it itself, recorded as source 4.
        assertNull(item.shouldInterceptRequest(null, request("https://cdn.example.com/b.js")))
        assertEquals(4, info.getStatus("https://cdn.example.com/b.js"))
        assertEquals(2, costs.size)
        // A POST skips the chain.
        assertNull(item.shouldInterceptRequest(null, request("https://cdn.example.com/a.js", "POST")))
        // The count stays at 2, so the POST never reached a cost recorder.
        assertEquals(2, costs.size)
    }

    @Test
    fun chainRunsInterceptorsInOrderAndYieldsNullPastTheEnd() {
        val seen = ArrayList<String>()
        val answer = Resp(byteArrayOf(1))
        // A step returns its fixed result when it has one; otherwise it passes the same request to
        // the next interceptor.
        fun step(name: String, result: Response?) = object : Interceptor {
            override fun intercept2(chain: Interceptor.Chain): Response? {
                seen.add(name)
                return result ?: chain.proceed(chain.request())
            }
        }
        val req = request("https://x/y.css")
        // Starting at index 0, the chain runs a, then OfflineBundleInterceptor, which passes the
        // request on, then b, which answers, so c never runs.
        assertSame(answer, RealInterceptorChain(listOf(step("a", null), OfflineBundleInterceptor(), step("b", answer), step("c", null)), 0, req).proceed(req))
        assertEquals(listOf("a", "b"), seen)
        // Once its only interceptor passes the request on, the chain reaches the end of the list
        // and yields null.
        assertNull(RealInterceptorChain(listOf(OfflineBundleInterceptor()), 0, req).proceed(req))
    }

    @Test
    fun cacheStepCountsHitsAndMissesOfHookedGets() {
        val answer = DelegatingResourceResponse(Resp("body{}".toByteArray()))
        // Along the chain this interceptor passes everything on. Called directly, it answers any
        // URL ending in .css with the shared response.
        val offline = object : Interceptor, ResourceInterceptor {
            override fun intercept2(chain: Interceptor.Chain): Response? = chain.proceed(chain.request())
            override fun intercept(chain: ResourceInterceptor.Chain) = null
            override fun intercept(view: FusionWebView2?, resourceRequest: ResourceRequest?): ResourceResponse? =
                if (resourceRequest?.url.toString().endsWith(".css")) answer else null
        }
        val supervisor = FusionSettingSupervisor(object : ResourceSetting {
            override fun isOfflineEnabled() = false
            override fun getInterceptor() = offline
            override fun getCacheMimeTypes() = setOf<String>()
            override fun getDefaultMimeTypes() = setOf<String>()
            override fun shouldOverrideUrl(view: FusionWebView2?, url: String?) = false
        }, null, null, null)
        val info = FusionRuntimeInfo("app")
        val cache = ResourceCacheInterceptor(HybridContext(supervisor), info)

        assertSame(answer, cache.shouldInterceptRequest(null, request("https://cdn.example.com/s.css")))
        // On the same host a .png gets no answer from the offline interceptor, so nothing is
        // returned or counted.
        assertNull(cache.shouldInterceptRequest(null, request("https://cdn.example.com/s.png")))
        // A .css on a host outside the whitelist is not hooked and gets no answer.
        assertNull(cache.shouldInterceptRequest(null, request("https://other.com/s.css")))
        // Only the first request counted as a hit, and its URL is the only entry in fileCacheRes.
        assertEquals(1, info.hitCount.get())
        assertEquals(listOf("https://cdn.example.com/s.css"), info.fileCacheRes)
        assertTrue(supervisor.isHookUrl("https://cdn.example.com/x"))
    }
}
