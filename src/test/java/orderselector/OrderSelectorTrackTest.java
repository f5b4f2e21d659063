/*
 * Checks that a sort-confirm event is logged under the Omega tag as its event name followed by
 * JSON parameters. The parameters include the session id, a null sort name kept as JSON null, and
 * the fixed page value.
 */
package orderselector;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTrackTest {

    @Test
    public void sortConfirmIsTrackedWithItsParams() {
        OrderSelectorTrack.trackSortConfirm("s1", null);
        String line = ShadowLog.getLogsForTag("Omega").get(ShadowLog.getLogsForTag("Omega").size() - 1).msg;
        assertTrue(line, line.startsWith("hh_choose_order_sort_confirm_ck "));
        assertTrue(line, line.contains("\"session_id\":\"s1\"") && line.contains("\"sort_name\":null") && line.contains("\"page\":\"选单大厅\""));
    }
}
