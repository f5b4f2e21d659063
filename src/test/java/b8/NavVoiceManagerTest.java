/*
 * Covers NavVoiceManager's rule for the guide bubble and how it holds the navigation page's
 * assistant. The bubble needs a uid in "driver_account", an allowing guide toggle in
 * "apollo_toggles", no showing today, and the voice guide not yet enabled. Each assertion adds one
 * of these conditions. The second test reaches self-driving through ServiceRegistry to show that
 * destroying it detaches the assistant.
 */
package b8;

import static org.junit.Assert.*;

import android.content.Context;

import com.didi.map.sdk.assistant.business.VoiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import f9.SelfDrivingAPI;
import spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class NavVoiceManagerTest {

    @Test
    public void guideBubbleShowsOncePerDayToASignedInDriverUntilTheAssistantIsUsed() {
        Context app = RuntimeEnvironment.getApplication();
        NavVoiceManager manager = new NavVoiceManager();
        assertFalse("nobody signed in", manager.shouldShowGuideBubble(app));
        app.getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit().putString("uid", "u7").commit();
        assertFalse("toggle off", manager.shouldShowGuideBubble(app));
        app.getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
                .putString("map_hmi_didi_assistant_guide", "{\"allow\":true,\"params\":{}}").commit();
        assertTrue(manager.shouldShowGuideBubble(app));

        // A last show time of now suppresses the bubble; two days back is 2 × 24 × 3600 × 1000 =
        // 172,800,000 ms earlier and allows it again.
        manager.setSelfNavLastShowTime(app, System.currentTimeMillis());
        assertFalse("shown today", manager.shouldShowGuideBubble(app));
        manager.setSelfNavLastShowTime(app, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertTrue(manager.shouldShowGuideBubble(app));
        manager.setVoiceGuideEnabled(app, true);
        assertFalse("assistant used", manager.shouldShowGuideBubble(app));
    }

    @Test
    public void navPageAssistantIsHeldUntilSelfDrivingIsDestroyed() {
        NavVoiceManager manager = NavVoiceManager.getInstance();
        // A dynamic proxy implements NavAssistant with every call returning null, so the test
        // needs no real assistant.
        NavAssistant assistant = (NavAssistant) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{NavAssistant.class}, (p, m, a) -> null);
        // Attaching also sets VoiceManager's page to "navi_page" and its inNavPage flag.
        manager.attachNavAssistant(assistant);
        assertSame(assistant, manager.getNavAssistant());
        assertEquals("navi_page", VoiceManager.getInstance().page);
        assertTrue(VoiceManager.getInstance().inNavPage);

        // The order pages reach self-driving through the app's registry (registered at start).
        SelfDrivingAPI api = ServiceRegistry.lookup(SelfDrivingAPI.class).getService();
        // Destroying self-driving releases the assistant and clears inNavPage.
        api.destroySelfDriving();
        assertNull(manager.getNavAssistant());
        assertFalse(VoiceManager.getInstance().inNavPage);
        // The no-op gesture listener does not consume a single tap.
        assertFalse(new s7.NoOpMapGestureListener().onSingleTap(1, 1));
    }
}
