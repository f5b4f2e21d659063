/*
 * Checks the tracking event DispatchMsgReporter sends, read back under the name hh_receive_msg_sw
 * through TrackEventUtilTest.lastEvent.
 */
package app.dispatch;

import static com.peltelin.driver.util.TrackEventUtilTest.lastEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchMsgReporterTest {

    @Test
    public void tracksTheMessageAndTheCurrentDispatchOnlyWhenGiven() throws Exception {
        // An empty current id with a null current status leaves both current fields out of the
        // event.
        DispatchMsgReporter.INSTANCE.report("d1", 2, 1, "", null);
        JSONObject event = lastEvent("hh_receive_msg_sw");
        assertEquals("d1", event.getString("dispatch_id"));
        assertEquals(2, event.getInt("dispatch_status"));
        assertEquals(1, event.getInt("is_filter"));
        assertFalse(event.has("current_dispatch_id"));
        assertFalse(event.has("current_dispatch_status"));

        // A null status for the message itself is accepted; the given current dispatch d0 and
        // status 3 appear.
        DispatchMsgReporter.INSTANCE.report("d2", null, 0, "d0", 3);
        event = lastEvent("hh_receive_msg_sw");
        assertEquals("d0", event.getString("current_dispatch_id"));
        assertEquals(3, event.getInt("current_dispatch_status"));
    }
}
