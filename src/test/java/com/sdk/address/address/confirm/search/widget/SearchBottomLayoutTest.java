/*
 * Checks that SearchBottomLayout's confirm card shows the selected POI of a result and lists its
 * POIs. It also checks that list taps, confirm taps and the card's show and hide state changes
 * reach the listener in order.
 */
package com.sdk.address.address.confirm.search.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gf0.HomeCompanyRepositoryTest;

@RunWith(RobolectricTestRunner.class)
public class SearchBottomLayoutTest {

    @Test
    public void confirmCardShowsTheAddressAndPassesTapsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchBottomLayout layout = new SearchBottomLayout(activity);
        activity.setContentView(layout);
        // Each callback appends a line to events, so order is checked once at the end. Offset
        // changes are ignored.
        List<String> events = new ArrayList<>();
        layout.setOnDestinationBottomLayoutListener(new SearchBottomLayout.OnDestinationBottomLayoutListener() {
            public void onBottomCardStateChanged(int oldState, int newState, int cardHeight) { events.add("state " + oldState + ">" + newState); }
            public void onBottomCardOffset(float offset) { }
            public void onConfirmClick(RpcPoi poi) { events.add("confirm " + poi.base_info.poi_id); }
            public void onPoiClick(RpcPoi poi) { events.add("poi " + poi.base_info.poi_id); }
        });
        RpcPoi gate = HomeCompanyRepositoryTest.poi("g1", "North Gate");
        RpcPoi hall = HomeCompanyRepositoryTest.poi("h2", "Hall");
        View confirm = layout.findViewById(R.id.confirm_guide_destination);
        // The button is disabled first so the next check shows that showing the card enables it.
        layout.setConfirmButtonClickableAndEnable(false);
        // The selected POI is gate, and the list holds gate then hall. The card shows the selected
        // one's name.
        layout.showConfirmCard(true, new CommonAddressResult(gate, "drag_map", "backend", List.of(gate, hall)));
        assertTrue(confirm.isEnabled());
        assertEquals("North Gate", ((TextView) layout.findViewById(R.id.confirm_guide_address)).getText().toString());
        RecyclerView list = layout.findViewById(R.id.confirm_guide_poi_list);
        // The list gets rows to click only after it is measured and laid out. Row 1 is hall.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        // Confirm reports the selected gate, not hall, which was last tapped in the list.
        confirm.performClick();
        layout.hideConfirmCard();
        // The state goes from 0 to 1 on show and back to 0 on hide.
        assertEquals(List.of("state 0>1", "poi h2", "confirm g1", "state 1>0"), events);
        // Disabling still takes effect after the card is hidden.
        layout.setConfirmButtonClickableAndEnable(false);
        assertFalse(confirm.isEnabled());
    }
}
