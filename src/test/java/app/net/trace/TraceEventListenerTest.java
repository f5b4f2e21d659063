/*
 * Sends one real request through OkHttp to a LocalBackend and checks the per-call metrics
 * TraceEventListener records. The client registers the listener for call events and installs First
 * as its only application interceptor. Afterwards the metrics are taken from the call, and their
 * interceptor tree, trace records, events and response code are examined.
 */
package app.net.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class TraceEventListenerTest {

    /** The first interceptor: attaches the metrics to the call and opens its node in the tree. */
    private static final class First implements Interceptor {
        final TraceEventListener listener;

        First(TraceEventListener listener) {
            this.listener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws java.io.IOException {
            listener.attach(chain.call(), listener);
            CallMetrics metrics = CallMetrics.fromChain(chain);
            InterceptorUtil.addInterceptor(this, metrics);
            try {
                return chain.proceed(chain.request());
            } finally {
                InterceptorUtil.endInterceptor(this, metrics);
            }
        }
    }

    @Test
    public void recordsTheEventsOfACallMadeThroughOkHttp() throws Exception {
        LocalBackend backend = LocalBackend.start();
        backend.route("/test/traced", call -> LocalBackend.ok(null));
        TraceEventListener listener = new TraceEventListener();
        OkHttpClient client = new OkHttpClient.Builder().eventListener(listener)
                .addInterceptor(new First(listener)).build();
        Call call = client.newCall(new Request.Builder().url(backend.url() + "test/traced").build());
        // Closing the response ends the call, so the call end event has fired before the metrics
        // are read.
        call.execute().close();

        CallMetrics metrics = CallMetrics.fromCall(call);
        assertNotNull(metrics);
        // The root's first child is First, the interceptor that opened a node.
        assertEquals(First.class.getName(), metrics.tree.root.children.get(0).name);
        // The first record holds the connection events.
        assertTrue(metrics.traces.get(0).getEvents().containsKey(EventRecord.EVENT_CONNECT_END));
        // Events are ordered by code: response headers start (6) after request headers end (12)
        // starts a new record, which gets the response.
        assertEquals(200, metrics.traces.get(1).getResponseCode());
        // The record getTrace returns holds the call end event.
        assertTrue(metrics.getTrace().getEvents().containsKey(EventRecord.EVENT_CALL_END));
        // The later record marks the DNS lookup, which an IP address skips, as unreached: -1.
        assertEquals(-1L, new JSONArray(metrics.traces.get(1).toJsonString(1000)).getLong(EventRecord.EVENT_DNS_START));
        // A failure without a message is no cancel.
        metrics.trace.setFailure(new java.io.IOException());
        assertFalse(metrics.isCanceled());
    }
}
