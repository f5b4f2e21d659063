/*
 * Checks that a pass-through push delivered to the push manager makes the config provider reload
 * the business config from its shared preferences and tell registered listeners once. The stored
 * JSON supplies the new value, since the push text carries none. The listener is removed in
 * finally so that the shared provider keeps no test listener.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.Services;
import com.didi.sdk.business.config.ConfigServiceProviderImpl;
import com.didi.sdk.tpush.contrl.TPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void configPushReloadsTheBusinessConfigAndTellsItsListeners() {
        ConfigServiceProvider provider = Services.getInstance().getConfigProvider();
        assertTrue(provider instanceof ConfigServiceProviderImpl);
        List<String> seen = new ArrayList<>();
        ConfigServiceProvider.Config.Listener listener = config -> seen.add(config.getString("k"));
        provider.registerListener(listener);
        try {
            // commit writes synchronously, so the new config is stored before the push starts the
            // reload.
            RuntimeEnvironment.getApplication().getSharedPreferences("biz_server_config", Context.MODE_PRIVATE)
                    .edit().putString("config", "{\"k\":\"v2\"}").commit();
            // The push service that the app made at start gets the channel's text push.
            TPushManager.getInstance().deliverPassThrough("whatever");
            // A one-element list means the listener ran exactly once with the reloaded value.
            assertEquals(Collections.singletonList("v2"), seen);
            assertEquals("v2", provider.getConfig().getString("k"));
        } finally {
            provider.unregisterListener(listener);
        }
    }
}
