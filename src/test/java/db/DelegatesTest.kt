/*
 * Wraps hand-written implementations of the web request, reporting, SSL session and resource
 * response interfaces in their delegates. It checks that each call reaches the wrapped object, and
 * the side effects go into one shared calls list. The second test wraps a platform
 * WebResourceResponse and checks that the platform wrappers read and write through to it. Wrappers
 * built around null answer -1 or null.
 */
package db

import android.net.Uri
import android.webkit.WebResourceResponse
import app.zalvidex.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wa.ClientCertRequestWrapper
import wa.WebResourceResponseWrapper
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class DelegatesTest {

    @Test
    fun delegatesForwardToTheWrappedObject() {
        // Every recording callback appends here, so one final check covers both the calls and
        // their order across delegates.
        val calls = ArrayList<String>()
        // Every getter returns a constant, so each value read through the delegate can be matched.
        val request = object : WebRequest {
            override fun getMethod() = "GET"
            override fun getUrl(): Uri = Uri.parse("https://a/b")
            override fun getRequestHeaders() = mapOf("h" to "1")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun isUserGesture() = true
            override fun getResponseHeaders(): Map<String, String>? = null
            override fun getReferrer() = "r"
            override fun getTag(): Any = "t"
            override fun getBody(): RequestBody? = null
        }
        val wrapped = WebRequestDelegate(request)
        assertEquals("https://a/b", wrapped.getUrl().toString())
        // isForMainFrame is read as a Kotlin property backed by the wrapped getter.
        assertEquals(true, wrapped.isForMainFrame)
        assertEquals("r", wrapped.getReferrer())

        val reporting = ReportingDelegate(object : ReportingHandler {
            override fun setReport(report: Boolean) { calls.add("report $report") }
            override fun getReportValue(): Any = "v"
            override fun setAllowReporting(report: Boolean) { calls.add("allow $report") }
            override fun setReportingEnabled(allowReporting: Boolean) { calls.add("enabled $allowReporting") }
        })
        // Each setter is forwarded with its argument unchanged, and the recorded value is the one
        // passed.
        reporting.setReport(true)
        reporting.setAllowReporting(false)
        reporting.setReportingEnabled(true)
        assertEquals("v", reporting.getReportValue())

        // The session delegate also takes a Context, here the test Application.
        val session = DelegatingSslSession(object : SslSession {
            override fun cancel() { calls.add("cancel") }
            override fun getPrincipals(): Array<Principal>? = null
            override fun getHost() = "h"
            override fun getCipherSuites(): Array<String>? = null
            override fun getPort() = 443
            override fun setClientCertificate(key: PrivateKey?, certificates: Array<X509Certificate?>?) {}
            override fun ignore() { calls.add("ignore") }
            override fun getUserData(): Any? = null
        }, RuntimeEnvironment.getApplication())
        session.cancel()
        session.ignore()
        assertEquals(443, session.getPort())
        // The three reporting calls come first, then cancel and ignore.
        assertEquals(listOf("report true", "allow false", "enabled true", "cancel", "ignore"), calls)

        // The anonymous response captures mime, so setMimeType called on the delegate shows up
        // here.
        var mime: String? = "text/css"
        val response = DelegatingResourceResponse(object : ResourceResponse {
            override fun getResponseHeaders(): Map<String, String>? = null
            override fun getStatusCode() = 200
            override fun setResponseHeaders(headers: Map<String, String>?) {}
            override fun getData(): InputStream? = null
            override fun setData(data: InputStream?) {}
            override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {}
            override fun getReasonPhrase() = "OK"
            override fun getEncoding() = "utf-8"
            override fun setEncoding(encoding: String?) {}
            override fun getMimeType() = mime
            override fun setMimeType(mimeType: String?) { mime = mimeType }
            override fun getUserData(): Any = "u"
        })
        response.setMimeType("text/html")
        assertEquals("text/html", mime)
        assertEquals("u", response.getUserData())
    }

    @Test
    fun platformWrappersAnswerNothingWithoutAnObject() {
        // A platform response with status 404 and an empty body.
        val platform = WebResourceResponse("text/plain", "utf-8", 404, "Not Found", mapOf("a" to "b"), ByteArrayInputStream(byteArrayOf()))
        val wrapper = WebResourceResponseWrapper(platform)
        assertEquals(404, wrapper.getStatusCode())
        // setStatus writes through to the platform object, and getOrigin returns that very object.
        wrapper.setStatus(500, "Err")
        assertEquals("Err", platform.reasonPhrase)
        assertSame(platform, wrapper.getOrigin())
        // Wrappers around null answer -1 for numbers and null for objects instead of throwing.
        assertEquals(-1, WebResourceResponseWrapper(null).getStatusCode())
        assertNull(WebResourceResponseWrapper(null).getMimeType())
        assertEquals(-1, ClientCertRequestWrapper(null).getPort())
        assertNull(ClientCertRequestWrapper(null).getHost())
    }
}
