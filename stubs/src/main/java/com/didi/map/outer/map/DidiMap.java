// Stand-in for the DiDi map SDK's map: a plain renderer that keeps its markers as state.
package com.didi.map.outer.map;

import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.hundredfiftyonelslxykolj;
import com.didi.map.outer.model.hundredfiftyoneshuanmep_2;

import java.util.ArrayList;
import java.util.List;

public class DidiMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Marker click listener under this name. */
    public interface hundredfiftyonetwapob_2 {
        boolean onMarkerClick(hundredfiftyoneshuanmep_2 marker);
    }

    /** Map event listener under this name (navigation hands it on). */
    public interface hundredfiftyonezrrypn_2 {
    }

    private final List<Marker> markers = new ArrayList<>();
    private final MapController mapController = new MapController();

    public MapController getMapController() {
        return mapController;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Adds a marker (the options and marker under their other names). */
    public hundredfiftyoneshuanmep_2 g(hundredfiftyonelslxykolj options) {
        hundredfiftyoneshuanmep_2 marker = new hundredfiftyoneshuanmep_2(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }
}
