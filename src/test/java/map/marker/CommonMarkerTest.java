/*
 * Checks that a marker built from a view uses that view, measured without constraints, as its
 * bitmap icon, is added to the map, and forwards clicks to the listener given to the builder.
 */
package map.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonMarkerTest {

    @Test
    public void drawsTheViewAsTheIconAndPassesClicksOn() {
        DidiMap map = new DidiMap();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("pickup");
        // A one-element array lets the lambda record the clicked marker.
        Marker[] clicked = new Marker[1];
        Marker marker = new CommonMarker.Builder().setContext(view.getContext()).setDidiMap(map)
                .setMarkerView(view).setPosition(new LatLng(1, 2)).setClickListener(m -> clicked[0] = m)
                .build().addMarker();
        // Measuring with UNSPECIFIED gives the natural width that the icon bitmap must match.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(view.getMeasuredWidth(), marker.getIcon().getBitmap().getWidth());
        assertEquals(1, map.getMarkers().size());
        // Invoking the marker's listener directly must pass that same marker to the builder's
        // callback.
        marker.getOnClickListener().onMarkerClick(marker);
        assertSame(marker, clicked[0]);
    }
}
