/*
 * Checks that report logs the exception under the crash tag and tracks its stack as JSON under the
 * tracking log tag. It also checks that report rethrows only after the log-crash toggle is allowed
 * in the toggle preferences.
 */
package hawaii.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.didi.map.common.ApolloHawaii;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void logsAndTracksTheStackAndRethrowsOnlyWithTheSwitchOn() {
        IllegalStateException e = new IllegalStateException("route lost");
        CrashReporter.report(e);
        String logged = ShadowLog.getLogsForTag(CrashReporter.OMEGA_CRASH).get(0).msg;
        assertTrue(logged.contains("IllegalStateException: route lost"));
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Omega.TAG)) {
            // The tracked message is the crash tag followed by a JSON object whose stack field
            // begins with the exception's text.
            tracked |= item.msg.startsWith(CrashReporter.OMEGA_CRASH + " {\"stack\":\"java.lang.IllegalStateException: route lost");
        }
        assertTrue(tracked);

        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ApolloHawaii.LOG_CRASH_TOGGLE, "{\"allow\":true}").commit();
        // With the toggle allowed, report throws a RuntimeException whose cause is the same
        // exception. It still logs first, which gives two crash-tag lines.
        try {
            CrashReporter.report(e);
            fail();
        } catch (RuntimeException thrown) {
            assertSame(e, thrown.getCause());
        }
        assertEquals(2, ShadowLog.getLogsForTag(CrashReporter.OMEGA_CRASH).size());
    }
}
