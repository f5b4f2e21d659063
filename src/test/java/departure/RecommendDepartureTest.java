/*
 * Drives RecommendDeparture on a map. Updating the recommended points adds a marker for each point
 * and removes markers for points no longer listed. Tapping a point centres the camera there and
 * makes it the shared departure address, and disable removes all its markers.
 */
package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.mappoiselect.DepartureControllerType;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import departure.recommend.DepartureMarker;

@RunWith(RobolectricTestRunner.class)
public class RecommendDepartureTest {

    /**
     * Builds a POI with only base info: a name and coordinates.
     */
    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = name;
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }

    /**
     * Counts only markers tagged with DepartureMarker's tag, ignoring others on the map.
     */
    private static long recommendMarkers(Map map) {
        return map.getMarkers().stream().map(Marker::getTag).filter(DepartureMarker.MARKER_TAG::equals).count();
    }

    @Test
    public void pointsAddUpdateAndRemoveMarkersAndATapMovesTheCamera() {
        Context app = RuntimeEnvironment.getApplication();
        Map map = new Map(app);
        // The camera starts near both points, at zoom 17.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17f));
        // The model supplies the context and map that the departure code uses.
        IDepartureParamModel model = new IDepartureParamModel() {
            public Context getContext() { return app; }
            public Map getMap() { return map; }
            public String getCallFrom() { return "home"; }
            public String getDepartureScene() { return "homepage"; }
            public String getPhone() { return ""; }
        };
        RecommendDeparture departure = new RecommendDeparture(model);
        // The click handler, built on a new HpDepartureMarker and the V6 controller type, is
        // passed with every update.
        DepartureMarkerClickHandler click =
                new DepartureMarkerClickHandler(model, new HpDepartureMarker(), DepartureControllerType.DEPARTURE_V6);
        RpcPoi a = poi("North gate", 39.901, 116.401);
        RpcPoi b = poi("South gate of the park", 39.899, 116.399);
        departure.updatePoints(new ArrayList<>(Arrays.asList(a, b)), click, null);
        assertEquals(2, recommendMarkers(map));
        // Updating with only b removes a's marker and keeps b's very POI object as the first
        // point.
        departure.updatePoints(new ArrayList<>(Arrays.asList(b)), click, null);
        assertEquals(1, recommendMarkers(map));
        assertSame(b, departure.getPoints().get(0).getPoi());

        // Tapping at b's exact coordinates centres the camera there and sets b as
        // DepartureDataManager's departure.
        departure.tapPointAt(new LatLng(39.899, 116.399));
        assertEquals(new LatLng(39.899, 116.399), map.getCameraPosition().target);
        assertSame(b, DepartureDataManager.getInstance().getDepartureAddress().getPoi());

        // disable removes every recommend marker.
        departure.disable();
        assertEquals(0, recommendMarkers(map));
    }
}
