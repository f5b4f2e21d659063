/*
 * Checks that requests built with NetParam.Builder and sent through NetRequestManager's singleton
 * reach an echo route registered on LocalBackend, and come back to the callback. Each test blocks
 * on a Result latch until the response or error arrives. It checks how params are encoded for form
 * posts, multipart uploads and GET queries, that a missing endpoint yields an error with the HTTP
 * status, and that a String callback receives the raw body. The last test reads the init values
 * NetSpiDepsApi exposes.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.core.NetRequestType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

/** Requests of the net SDK through the app's handlers to the local backend, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /**
     * Target type of the echo replies; data holds the map the route built from the request params
     * plus its method and body.
     */
    public static class EchoResponse extends BaseNetResponse {
        public Map<String, String> data;
    }

    /**
     * Callback that stores whichever of the response or the error arrives and releases the latch,
     * so a test can treat both paths alike and cast the value it expects.
     */
    private static class Result<T> implements NetRequestCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        Object value;

        /**
         * The value is written before countDown, and the latch gives await a happens-before edge,
         * so the plain field is visible to the test thread.
         */
        @Override
        public void onReceiveResponse(String id, T response) {
            value = response;
            done.countDown();
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            value = response;
            done.countDown();
        }

        Object await() throws InterruptedException {
            // Fails the test if neither callback fires within 10 seconds, rather than hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return value;
        }
    }

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend is started and the app pointed at it before each test, then the echo
        // route is registered on it.
        backend = LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        backend.route("/test/echo", call -> {
            // LinkedHashMap keeps the params in arrival order, followed by method then body; the
            // GET test depends on "k" coming just before "method".
            Map<String, String> data = new java.util.LinkedHashMap<>(call.params);
            data.put("method", call.method);
            data.put("body", call.body);
            return LocalBackend.ok(data);
        });
    }

    @Test
    public void formPostReachesTheAppHostAndParsesIntoTheCallbackType() throws Exception {
        // The empty braces make an anonymous subclass, so the EchoResponse type argument survives
        // at runtime in the generic superclass.
        Result<EchoResponse> result = new Result<EchoResponse>() { };
        // With no request type given, the request goes as a POST; the api has no leading slash
        // here but one in the next test, and both reach the same route.
        NetRequestManager.getInstance().sendRequest(new NetParam.Builder().api("test/echo")
                .param("city_id", 7).param("q", Collections.singletonMap("a", 1))
                .addHeaders(NetRequestManager.getSignedHeaders("tk")).build(), result);
        EchoResponse reply = (EchoResponse) result.await();
        assertEquals(0, reply.errno);
        assertEquals("POST", reply.data.get("method"));
        // The int param arrives as text and the map param as its JSON form, for example 7 as "7"
        // and {a=1} as {"a":1}.
        assertEquals("7", reply.data.get("city_id"));
        assertEquals("{\"a\":1}", reply.data.get("q"));
    }

    @Test
    public void fileParamGoesMultipartWithTheParamsOnlyInTheBody() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "log line".getBytes());
        Result<EchoResponse> result = new Result<EchoResponse>() { };
        NetRequestManager.getInstance().sendRequest(new NetParam.Builder().api("/test/echo")
                .param("oid", "o1").param("file", file).build(), result);
        EchoResponse reply = (EchoResponse) result.await();
        // Once a File is among the params the request is multipart, so neither param reaches the
        // route as a parsed param.
        assertEquals(null, reply.data.get("file"));
        assertEquals(null, reply.data.get("oid"));
        // Each part is framed with CRLF lines, so "oid" appears as its part header, a blank line,
        // then "o1".
        assertTrue(reply.data.get("body").contains("name=\"oid\"\r\n\r\no1\r\n"));
        assertTrue(reply.data.get("body").contains("filename=\"" + file.getName() + "\"\r\n"));
        assertTrue(reply.data.get("body").contains("log line"));
    }

    @Test
    public void getOfAMissingEndpointAndAStringCallbackGetTheRightAnswers() throws Exception {
        Result<EchoResponse> missing = new Result<EchoResponse>() { };
        NetRequestManager.getInstance().sendRequest(new NetParam.Builder().api("nothing/here")
                .requestType(NetRequestType.GET).build(), missing);
        // The error path hands a BaseNetResponse whose errno carries the HTTP status, 404 here.
        assertEquals(404, ((BaseNetResponse) missing.await()).errno);

        Result<String> text = new Result<String>() { };
        // A host override joined with the api resolves to the same /test/echo route, so
        // backend.url() + "test" and "echo" are combined with a separator between them.
        NetRequestManager.getInstance().sendRequest(new NetParam.Builder().host(backend.url() + "test")
                .api("echo").param("k", "v w").requestType(NetRequestType.GET).build(), text);
        // A String callback receives the raw JSON text; the space in "v w" is encoded in the query
        // and arrives decoded.
        assertTrue(((String) text.await()).contains("\"k\":\"v w\",\"method\":\"GET\""));
    }

    @Test
    public void spiDepsApiReadsTheInitCallbackTheAppSetAtStart() {
        // These values come from the init callback, so the host list holds only the local
        // backend's URL.
        assertSame(RuntimeEnvironment.getApplication(), NetSpiDepsApi.getAppContext());
        assertEquals(Collections.singletonList(backend.url()), NetSpiDepsApi.getHostList());
        assertEquals("com.peltelin.driver", NetSpiDepsApi.getNetTag());
    }
}
