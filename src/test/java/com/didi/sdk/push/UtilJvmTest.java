/*
 * Checks that upConnectFail logs the connect failure under tag PushEvent and adds an ip_stack
 * entry to the given map. The entry may appear after the call returns, so the test polls the log
 * for up to 100 × 50 ms = 5 s. ip_stack must be one of four stack names.
 */
package com.didi.sdk.push;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilJvmTest {

    @Test
    public void connectFailureIsTrackedWithTheLocalIpStack() throws Exception {
        Map<String, Object> map = Collections.synchronizedMap(new HashMap<>());
        map.put("errno", 5);
        _UtilJvmKt.upConnectFail(map);
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PushEvent").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The message starts with the event name and an opening brace and contains errno=5 from
        // the map.
        String logged = ShadowLog.getLogsForTag("PushEvent").get(0).msg;
        assertTrue(logged, logged.startsWith("socket_conn_callback {"));
        assertTrue(logged, logged.contains("errno=5"));
        assertTrue(logged, Arrays.asList("None", "IPv4", "IPv6", "Dual").contains(map.get("ip_stack")));
    }
}
