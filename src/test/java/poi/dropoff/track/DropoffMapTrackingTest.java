/*
 * Drives three dropoff-map tracking calls and checks the log lines they leave under one tag. The
 * events must carry the user id from the param's callback, the page type, the page id and the
 * duration. The log is cleared first, so the count of three covers only these calls.
 */
package poi.dropoff.track;

import static org.junit.Assert.assertEquals;

import com.sdk.poibase.PoiSelectParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DropoffMapTrackingTest {

    @Test
    public void eventsCarryTheUserAndPageOfTheParam() {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.getUserInfoCallback = () -> "u9";
        param.addressType = 2;
        ShadowLog.clear();
        // The drag page type is expected to appear in the event as 3, as asserted below.
        DropoffMapTracking.Companion.trackPoiClick(param, DropoffMapTracking.DROPOFF_MAP_PAGE_TYPE_DRAG, 1, "p1", "Gate", null, "s1");
        DropoffMapTracking.Companion.trackSuggestionTipsBarClick(param, null);
        DropoffMapTracking.Companion.trackPageDuration(null, 2500);
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            log.append(item.msg).append('\n');
        }
        String text = log.toString();
        assertEquals(3, ShadowLog.getLogsForTag("Omega").size());
        assertContains(text, "map_wyc_select_dropoff_map_page_poi_ck");
        assertContains(text, "\"dropoff_map_page_type\":3");
        assertContains(text, "\"passenger_id\":\"u9\"");
        assertContains(text, "\"page_id\":\"indvdestination\"");
        // The 2500 ms duration is logged in seconds: 2500 / 1000 = 2.5.
        assertContains(text, "\"pub_page_duration\":2.5");
    }

    private static void assertContains(String text, String part) {
        // The expected value is the part, and the actual value is either the part or the whole
        // log, so a failure prints all the logged text, which a boolean check would not show.
        assertEquals(part, text.contains(part) ? part : text);
    }
}
