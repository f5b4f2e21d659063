/*
 * Builds an AroundMarkerOverlay through its Options builder and checks the one marker it adds to
 * the map: position, anchor, z-index, a bitmap icon and click forwarding. The one-slot clicked
 * array lets the lambda record the marker it receives.
 */
package app.map.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfiftyoneshuanmep_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AroundMarkerOverlayTest {

    @Test
    public void addsOneMarkerFromTheLayoutBitmapAndReportsItsClicks() {
        DidiMap map = new DidiMap();
        hundredfiftyoneshuanmep_2[] clicked = new hundredfiftyoneshuanmep_2[1];
        hundredfiftyoneshuanmep_2 marker = new AroundMarkerOverlay.Options().setContext(RuntimeEnvironment.getApplication())
                .setDidiMap(map).setPosition(new LatLng(39.9, 116.4)).setAnchor(0.5f, 1f).setZIndex(3)
                .setClickListener(m -> clicked[0] = m).build().addMarker();

        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(39.9, 116.4), marker.getPosition());
        assertEquals(3, marker.getZIndex());
        assertEquals(0.5f, marker.getAnchorU(), 0);
        // No info window is shown when the marker is added.
        assertFalse(marker.isInfoWindowShown());
        // The icon is a bitmap 24 pixels wide.
        assertEquals(24, marker.getIcon().getBitmap().getWidth());
        // The click listener returns false and passes the marker on to the listener given to the
        // builder.
        assertFalse(marker.getOnClickListener().onMarkerClick(marker));
        assertSame(marker, clicked[0]);
    }
}
