/*
 * Checks, under Robolectric, that LogReporter turns Apollo logs into "apollo_log" and
 * "apollo_error" events, read back through lastEvent, and that error logs missing a key or a value
 * are dropped without writing anything under the "Omega" log tag.
 */
package zalvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.peltelin.driver.util.TrackEventUtilTest.lastEvent;

@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {

    @Test
    public void apolloLogsBecomeEventsAndIncompleteErrorLogsAreDropped() throws Exception {
        // "allow" is put twice, so the later value is expected to win: the event must carry 0, not
        // 1.
        LogReporter.sendLog(new ApolloLog().put("toggle", "a").put("allow", 1).put("allow", 0));
        JSONObject p = lastEvent("apollo_log");
        assertEquals("a", p.getString("toggle"));
        assertEquals(0, p.getInt("allow"));
        LogReporter.sendLog(new ApolloLog());
        // An empty log still sends an event, but one without "toggle", so this also proves that
        // lastEvent returns the newest event and not the earlier one.
        assertFalse(lastEvent("apollo_log").has("toggle"));

        LogReporter.sendErrorLog(new ApolloErrorLog("bad_toggle", "not json"));
        assertEquals("not json", lastEvent("apollo_error").getString("bad_toggle"));
        // The count is taken before the two incomplete error logs, so the final assertion proves
        // that neither a null value nor a null key adds an "Omega" line.
        int count = ShadowLog.getLogsForTag("Omega").size();
        LogReporter.sendErrorLog(new ApolloErrorLog("k", null));
        LogReporter.sendErrorLog(new ApolloErrorLog(null, "v"));
        assertEquals(count, ShadowLog.getLogsForTag("Omega").size());
    }
}
