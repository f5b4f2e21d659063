/*
 * Checks the tracking helpers by reading back the events they write to the log under the Omega
 * tag, each as the event id, a space and a JSON object of params. Order events take their order id
 * and page name from the order OrderCache currently holds. So the first test runs once with no
 * order and once after adding one.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackEventUtilTest {

    /** The params of the last event written to the log, which must be eventId. */
    public static JSONObject lastEvent(String eventId) throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Omega");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith(eventId + " {"));
        // The params start after the id and its separating space, hence the offset of length + 1.
        return new JSONObject(msg.substring(eventId.length() + 1));
    }

    @Test
    public void orderEventsReadTheServingOrderAndItsPage() throws Exception {
        TrackEventUtil.trackSerialOrderCardShow(3);
        // With no serving order, the id and page are empty strings rather than missing.
        assertEquals("", lastEvent("hh_serial_order_card_sw").getString("order_id"));
        TrackEventUtil.trackD2pIconShow(null);
        JSONObject p = lastEvent("hh_d2p_icon_sw");
        assertEquals("", p.getString("page"));
        assertEquals("", p.getString("act_type"));

        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 2;
        // The cache keeps this instance, so changing mStatus below changes the page name without
        // another update.
        OrderCache.getInstance().updateOrder(order);
        TrackEventUtil.trackSerialOrderCardShow(3);
        p = lastEvent("hh_serial_order_card_sw");
        assertEquals("o1", p.getString("order_id"));
        assertEquals(3, p.getInt("pull_type"));
        TrackEventUtil.trackD2pIconClick("invite");
        p = lastEvent("hh_d2p_icon_ck");
        // Status 2 maps to this page name, 3 maps to none and 4 to another.
        assertEquals("等待乘客页", p.getString("page"));
        assertEquals("invite", p.getString("act_type"));

        order.mStatus = 3;
        assertEquals("", TrackEventUtil.getCurrentPageName());
        order.mStatus = 4;
        assertEquals("送驾页", TrackEventUtil.getCurrentPageName());
    }

    @Test
    public void logicVersionOnlyOnTripEndOrCancelAndPrivacyReportUnprefixed() throws Exception {
        TrackEventUtil.trackHomeOnlineClickDefault("trip_cancel");
        // trip_cancel through the default click method gets logic_version old, while the offline
        // click on Trip_end, spelt with a capital T, carries none.
        assertEquals("old", lastEvent("hh_home_online_ck").getString("logic_version"));
        TrackEventUtil.trackHomeOfflineClick("Trip_end", "new");
        JSONObject p = lastEvent("hh_home_offline_ck");
        assertEquals("Trip_end", p.getString("page"));
        assertFalse(p.has("logic_version"));
        // The privacy report is logged as tech_kf_privacy_report, with the stack under
        // methodStack.
        TrackEventUtil.trackKfPrivacyReport("r", "stack", "v");
        assertEquals("stack", lastEvent("tech_kf_privacy_report").getString("methodStack"));
    }
}
