/*
 * Exercises the network collector that fills a transfer-event map in place. On a failed transfer
 * with push enabled, it adds app state, cfg, the IP stack, the push connection address and a push
 * status, and it logs the address under a separate tag. The push switch comes from a JSON string
 * in the config manager's shared preferences, so each test writes it before collecting.
 */
package garnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;
import com.didiglobal.rabbit.stat.TransCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import config.ConfigManager;

/** The network collector that the app starts, on a transfer event, with push on and off. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoTest {

    private static void push(boolean enabled) {
        // commit writes synchronously, so the collector sees the new switch straight away.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE)
                .edit().putString("config", "{\"enabled\":" + enabled + "}").commit();
    }

    /**
     * The map needs a url and the state value taken from the transfer state. collect then adds its
     * own keys to that same map.
     */
    private static HashMap<String, Object> collect(TransCall.TransState state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", "http://127.0.0.1/x");
        map.put("llstate", state.hundredfiftyoneiddcgrvo());
        new networkInfo().collect(map);
        return map;
    }

    @Test
    public void failedTransferCarriesThePushConnectionAndGoesToMas() {
        // The push manager is given a loopback address and started, so the collector has a live
        // connection address to report.
        TPushManager.getInstance().setConnParams(new TPushConnParams.TPushConnParamsBuilder()
                .address(new PushAddress("127.0.0.1", 9000)).build());
        TPushManager.getInstance().startPush();
        push(true);
        HashMap<String, Object> map = collect(TransCall.TransState.failed_trans);
        assertTrue(map.containsKey("appState"));
        assertEquals("Carrot", map.get("cfg"));
        assertTrue(map.containsKey("ipStack"));
        assertEquals("127.0.0.1:9000", map.get("transAddr"));
        assertEquals(1, map.get("pushStat"));
        assertTrue(ShadowLog.getLogsForTag("MASSDK").get(0).msg.contains("127.0.0.1:9000"));

        // A state other than failed_trans gets no transAddr.
        assertFalse(collect(TransCall.TransState.none_trans).containsKey("transAddr"));
        push(false);
        HashMap<String, Object> off = collect(TransCall.TransState.failed_trans);
        // With push disabled the status is -2, and the address is left out even for a failed
        // transfer.
        assertEquals(-2, off.get("pushStat"));
        assertFalse(off.containsKey("transAddr"));
    }

    @Test
    public void anEmptyEventIsLeftAsItIs() {
        // An empty map, with no url or state, is left untouched and nothing is logged.
        HashMap<String, Object> map = new HashMap<>();
        new networkInfo().collect(map);
        assertTrue(map.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MASSDK").isEmpty());
    }
}
