/*
 * Checks that AppConfigManager returns the application context even when the config supplies a
 * wrapper around it. The manager reports enabled only while a config is set. Clearing the config
 * leaves AppContextHolder still holding the application.
 */
package oz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    @Test
    public void configKeepsTheApplicationContextAndIsEnabledOnlyWhileSet() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getContext());
        Context wrapper = new ContextWrapper(app);
        AppConfigManager manager = AppConfigManager.getInstance();
        AppConfig config = new AppConfig() {
            @Override
            public Context getAppContext() {
                return wrapper;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        manager.setAppConfig(config);
        // getContext returns app, not the ContextWrapper the config supplied, so the manager
        // resolves to the application context.
        assertSame(app, manager.getContext());
        assertTrue(manager.isAppConfigEnabled());
        // getAppName is not overridden here, so its default is an empty string.
        assertEquals("", config.getAppName());

        manager.setAppConfig(null);
        assertNull(manager.getAppConfig());
        assertFalse(manager.isAppConfigEnabled());
        assertSame(app, AppContextHolder.getContext());
    }
}
