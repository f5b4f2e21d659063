/*
 * Checks two pieces of push setup that read the stored JSON config. The first merges the config's
 * pushInfo params into a push param map. The second fetches a push ticket after a kick-off error,
 * retrying once on an internal error. Before each test a local backend is pointed at the app, the
 * passport store gets a ticket and app id, and an enabled config is stored. The ticket route
 * counts calls in asked, and the callback puts 0 or the error code into results, which result()
 * reads with a timeout.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.foundation.passport.PassportStore;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.LocalBackend;
import config.ConfigManager;

/** The push config's params and the push ticket asked for after a kick-off, from the local passport. */
@RunWith(RobolectricTestRunner.class)
public class PushFlavorConfigTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final AtomicInteger asked = new AtomicInteger();
    /**
     * add throws IllegalStateException once four results are waiting unread.
     */
    private final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
    private final PushConnStateListener.Callback callback = new PushConnStateListener.Callback() {
        @Override
        public void onSuccess() {
            results.add(0);
        }

        @Override
        public void onError(int code) {
            results.add(code);
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalBackend.start().pointAppAt(app);
        // commit() writes synchronously, so the ticket and app id are stored before any request
        // reads them.
        PassportStore.instance().prefs().edit().putString("ticket", "tk1").putString("app_id", "9").commit();
        pushConfig("{\"enabled\":true,\"pushInfo\":{\"params\":{\"lane\":\"b\"}}}");
    }

    private void pushConfig(String json) {
        // Stores the JSON under the key config in the config preferences; a later call replaces
        // it, which is how a test switches push off.
        app.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit().putString("config", json).commit();
    }

    private void internalErrors(int times) throws Exception {
        // The request must carry the stored app id and ticket as JSON in parameter q. Calls 1 to
        // times fail with 50000, and later calls succeed; e.g. times=1 fails call 1 and lets call
        // 2 through. asked is not reset here, so callers zero it first.
        LocalBackend.start().route("passport/login/v5/pushTicket", call -> {
            assertEquals("{\"appid\":\"9\",\"ticket\":\"tk1\"}", call.param("q"));
            return asked.incrementAndGet() <= times ? LocalBackend.error(50000, "busy") : LocalBackend.ok(null);
        });
    }

    private int result() throws InterruptedException {
        Integer r = results.poll(10, TimeUnit.SECONDS);
        // A ten-second timeout gives Integer.MIN_VALUE, a value no assertion expects, so a missing
        // callback fails the test instead of hanging.
        return r == null ? Integer.MIN_VALUE : r;
    }

    @Test
    public void configParamsOverwriteThePushParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("lane", "a");
        map.put("uid", "1");
        // Config params win on shared keys (lane becomes b), while keys found only in the map,
        // such as uid, stay.
        PushFlavorConfig.addPushParams(map);
        assertEquals("b", map.get("lane"));
        assertEquals("1", map.get("uid"));
    }

    @Test
    public void anInternalErrorIsRetriedOnce() throws Exception {
        // One failure: the retry succeeds, so the callback reports 0 after two calls.
        internalErrors(1);
        PushFlavorConfig.addPushOnKickOffError(callback);
        assertEquals(0, result());
        assertEquals(2, asked.get());

        asked.set(0);
        // Two failures: the retry fails too and its code 50000 reaches onError, still after only
        // two calls, so there is exactly one retry.
        internalErrors(2);
        PushFlavorConfig.addPushOnKickOffError(callback);
        assertEquals(50000, result());
        assertEquals(2, asked.get());
    }

    @Test
    public void aDisabledConfigAsksNothing() throws Exception {
        internalErrors(0);
        pushConfig("{\"enabled\":false}");
        PushFlavorConfig.addPushOnKickOffError(callback);
        // With the config disabled the callback gets -1 and the ticket route is never called.
        assertEquals(-1, result());
        assertTrue(results.isEmpty());
        assertEquals(0, asked.get());
    }
}
