/*
 * Tests two gates: an Apollo switch reads as off until a toggle with "allow" true is stored
 * through ApolloToggleManagerTest.putToggle, and LogUtil.throwIfLoggable throws only while the
 * application's FLAG_DEBUGGABLE bit is set.
 */
package zr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c70.ApolloToggleManagerTest;

@RunWith(RobolectricTestRunner.class)
public class ApolloSwitchTest {

    @Test
    public void switchIsOffUntilTheStoreAllowsIt() {
        assertFalse(ApolloSwitch.isEnabled(ApolloSwitch.logging_mmap_write));
        ApolloToggleManagerTest.putToggle(ApolloSwitch.logging_mmap_write, "{\"allow\":true}");
        assertTrue(ApolloSwitch.isEnabled(ApolloSwitch.logging_mmap_write));
    }

    @Test
    public void throwsOnlyWhenTheAppIsDebuggable() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The bit is flipped on the application's own ApplicationInfo, and isLoggable is expected
        // to follow each flip at once, with no reset in between.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(LogUtil.isLoggable());
        // With the bit cleared, this call must return quietly even though its cause is null.
        LogUtil.throwIfLoggable("quiet", null);
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(LogUtil.isLoggable());
        try {
            // Once the app is debuggable, the thrown RuntimeException is expected to wrap the
            // passed exception as its cause.
            LogUtil.throwIfLoggable("loud", new IllegalStateException());
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof IllegalStateException);
        }
    }
}
