/*
 * Each event sends a one-entry map keyed poi, whose value is the display name or null.
 */
package event;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;

import java.util.Collections;

/** Recommended-point marker events, sent to Omega with the POI's name. */
public final class DepartureEvents {
    private DepartureEvents() {
    }

    public static void onMarkerMoved(RpcPoi poi) {
        Omega.trackEvent("map_departure_marker_moved", Collections.singletonMap("poi", name(poi)));
    }

    public static void onMarkerClick(RpcPoi poi) {
        Omega.trackEvent("map_departure_marker_ck", Collections.singletonMap("poi", name(poi)));
    }

    /**
     * Null when poi or base_info is missing; singletonMap accepts that null value.
     */
    private static String name(RpcPoi poi) {
        return poi == null || poi.base_info == null ? null : poi.base_info.displayname;
    }
}
