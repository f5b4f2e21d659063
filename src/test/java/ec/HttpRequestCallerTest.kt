/*
 * Runs the default caller against a local backend. A routed path returns the code, body and
 * headers, while an unrouted path gives null instead of a response.
 */
package ec

import backend.LocalBackend
import cc.HttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpRequestCallerTest {

    @Test
    fun getsAPageOnlyWhenTheServerAnswers200() {
        val backend = LocalBackend.start()
        // The route echoes the method and the X-Page header, so the body shows the call went out
        // as a GET carrying the header map.
        backend.route("/test/page") { call -> "<html>${call.method} ${call.header("X-Page")}</html>" }
        val caller = HttpRequestCaller.Default()

        val response = caller.request(HttpRequest(backend.url() + "test/page", mapOf("X-Page" to "p1")))!!
        assertEquals(200, response.code)
        assertEquals("<html>GET p1</html>", String(response.bytes))
        assertEquals("text/html; charset=utf-8", response.headers["Content-type"])

        // No route exists for this path, so the server does not answer 200 and request returns
        // null.
        assertNull(caller.request(HttpRequest(backend.url() + "test/none")))
    }
}
