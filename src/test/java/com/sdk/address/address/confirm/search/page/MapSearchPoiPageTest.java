/*
 * Drives MapSearchPoiPage from a chosen suggestion to a confirmed address, with the app pointed at
 * a local backend. The page is built around the map, the search view and the confirm card that the
 * test also holds. Showing it with a suggested end POI fills the card, centres the camera and
 * places a search marker and a bubble. Dragging the pin disables confirm until the new point's
 * text arrives, and confirming copies that text into the search bar.
 */
package com.sdk.address.address.confirm.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.didi.sdk.tools.utils.ReflectUtils;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.SearchPin;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiAddressPair;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.layout.MapElementControl;
import backend.LocalBackend;
import gf0.HomeCompanyRepositoryTest;

@RunWith(RobolectricTestRunner.class)
public class MapSearchPoiPageTest {

    /**
     * Returns the position of the first marker whose tag equals tag, or null if there is none. tag
     * must not be null, since equals is called on it.
     */
    private static LatLng markerAt(Map map, String tag) {
        for (Marker m : map.getMarkers()) {
            if (tag.equals(m.getTag())) return m.getPosition();
        }
        return null;
    }

    @Test
    public void sugPoiThenDraggedPinFillTheConfirmCardAndConfirmReachesTheSearchBar() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Done before any page is built, so requests made during the test go to the local backend.
        LocalBackend.start().pointAppAt(activity);
        Map map = new Map(activity);
        SearchBottomLayout card = new SearchBottomLayout(activity);
        SearchView searchView = new SearchView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(searchView);
        root.addView(card);
        activity.setContentView(root);
        RpcPoi sug = HomeCompanyRepositoryTest.poi("s1", "Museum");
        // The suggestion carries drop-off bubble text, so there is content for the bubble marker
        // checked below.
        sug.extend_info = new RpcPoiExtendInfo();
        sug.extend_info.dropOffBubbleInfo = new RpcPoiExtendInfo.DropOffBubbleInfo();
        sug.extend_info.dropOffBubbleInfo.bubbleTop = new RpcPoiExtendInfo.BubbleText();
        sug.extend_info.dropOffBubbleInfo.bubbleTop.content = "Drop off here";
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        // The page gets a user id callback and the suggestion as its end address.
        param.getUserInfoCallback = () -> "u8";
        param.endPoiAddressPair = new PoiAddressPair(sug);

        MapSearchPoiPage page = new MapSearchPoiPage(map, param, searchView, card, new MapElementControl(map));
        // The page is shown before initByEntranceType. The main looper is then idled so posted
        // card and map updates run before the checks.
        page.onPageShow(false);
        page.initByEntranceType(param, "sug_map_choose_t");
        shadowOf(Looper.getMainLooper()).idle();
        TextView address = card.findViewById(R.id.confirm_guide_address);
        assertEquals("Museum", address.getText().toString());
        // The camera, the search marker and the bubble all sit at the fixture POI's point, 39.9,
        // 116.3.
        assertEquals(new LatLng(39.9, 116.3), map.getCameraPosition().target);
        assertEquals(new LatLng(39.9, 116.3), markerAt(map, "search_poi"));
        assertEquals(new LatLng(39.9, 116.3), markerAt(map, CommonPoiSelectBubble.TAG));

        // The pin is read from the private field mSearchPin by reflection, so a drag can be
        // simulated without touch events.
        SearchPin pin = ReflectUtils.getFieldValue(page, "mSearchPin");
        pin.onMapDragged(new LatLng(40.0, 116.5));
        // Straight after the drag the confirm button is disabled. It is enabled again only once
        // the address shows the dragged point as latitude and longitude with five decimals.
        assertFalse(card.findViewById(R.id.confirm_guide_destination).isEnabled());
        HomeCompanyRepositoryTest.await(() -> "40.00000, 116.50000".equals(address.getText().toString()));
        assertTrue(card.findViewById(R.id.confirm_guide_destination).isEnabled());

        // Confirm puts the card's current address text into the search view.
        card.findViewById(R.id.confirm_guide_destination).performClick();
        assertEquals("40.00000, 116.50000", searchView.getText().toString());
    }
}
