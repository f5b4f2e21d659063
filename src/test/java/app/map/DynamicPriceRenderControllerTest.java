/*
 * Tests DynamicPriceRenderController, which keeps one map marker per dynamic price label on an
 * XMaprouterView. Each call passes the whole current label list. A label whose title and colour
 * level match a kept marker reuses that marker and moves it. Markers with no match are removed and
 * new ones added, and a null list clears everything.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult.DynamicPriceLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DynamicPriceRenderControllerTest {

    /**
     * Every label gets the same longitude, so a move shows up in latitude alone.
     */
    static DynamicPriceLabel label(String title, int level, double lat) {
        DynamicPriceLabel l = new DynamicPriceLabel();
        l.title = title;
        l.bgColorLevel = level;
        l.location = new LatLng(lat, 116.4);
        return l;
    }

    @Test
    public void sameTitleAndLevelReuseTheMarkerAndTheRestAreRemoved() {
        XMaprouterView view = new XMaprouterView(RuntimeEnvironment.getApplication());
        DynamicPriceRenderController controller = new DynamicPriceRenderController();
        controller.addDynamicPriceMarkers(view, new ArrayList<>(Arrays.asList(label("1.2x", 2, 39.9), label("1.5x", 3, 39.8))));
        // Entries in markers follow the label order.
        Marker kept = controller.markers.get(0).marker;
        assertEquals(2, view.getDidiMap().getMarkers().size());

        controller.addDynamicPriceMarkers(view, new ArrayList<>(Arrays.asList(label("1.2x", 2, 40.0), label("1.5x", 1, 39.7))));
        // Same title and level 2 as before, so the very same marker object is kept.
        assertSame(kept, controller.markers.get(0).marker);
        assertEquals(40.0, kept.getPosition().latitude, 0);
        // The reused marker has z-index 10 after the update.
        assertEquals(10, kept.getZIndex());
        // Still two markers: the level 3 one was removed and a level 1 one added.
        assertEquals(2, view.getDidiMap().getMarkers().size());
        assertTrue(view.getDidiMap().getMarkers().contains(kept));

        // A null list takes every marker off the map and empties the controller's list.
        controller.addDynamicPriceMarkers(view, null);
        assertTrue(view.getDidiMap().getMarkers().isEmpty());
        assertTrue(controller.markers.isEmpty());
    }
}
