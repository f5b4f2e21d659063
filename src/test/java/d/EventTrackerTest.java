/*
 * Checks that tracked events are logged as the event name followed by JSON of their values. Also
 * checks that TimeStat keeps a count and an average of its stop times that is cut to a whole
 * number.
 */
package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import gx.OmegaTracker;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void eventsReachTheTrackerLog() {
        EventTracker.trackEventWithValue("evt_a", "k", "v");
        OmegaTracker.INSTANCE.track("evt_b", Collections.singletonMap("n", 1));
        // The last two entries are read, because earlier log lines under the tag may be present.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Omega");
        assertEquals("evt_a {\"k\":\"v\"}", logs.get(logs.size() - 2).msg);
        assertEquals("evt_b {\"n\":1}", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void timeStatKeepsATruncatedRunningAverage() {
        TimeStat stat = new TimeStat("op");
        // startTime is pushed back, so stop returns about 3000 and then about 5000 ms without
        // sleeping. Their sum halved by integer division lies between 4000 and 4500.
        stat.startTime = System.currentTimeMillis() - 3000;
        long first = stat.stop();
        stat.startTime = System.currentTimeMillis() - 5000;
        long second = stat.stop();
        assertEquals((first + second) / 2, stat.getAvgTime());
        assertTrue(stat.getAvgTime() >= 4000 && stat.getAvgTime() < 4500);
        // The second line under the tag reports two operations and the latest time.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TimeStat");
        assertTrue(logs.get(1).msg, logs.get(1).msg.startsWith("op: total operation: 2, process time: " + second));
    }
}
