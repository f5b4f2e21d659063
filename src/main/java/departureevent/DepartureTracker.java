/*
 * Builds an attribute map per call and sends one Omega event; missing POI data is sent as a null
 * poi_id rather than left out of the call.
 */
package departureevent;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

/** Departure events, sent to Omega. */
public final class DepartureTracker {
    private DepartureTracker() {
    }

    /**
     * Sends poi_id and phone; poi_id is null when the POI or its base info is null.
     */
    public static void trackRecommendClick(RpcPoi poi, Context context, String phone) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("poi_id", poi == null || poi.base_info == null ? null : poi.base_info.poi_id);
        attrs.put("phone", phone);
        Omega.trackEvent("map_departure_recommend_ck", attrs);
    }

    /**
     * Records whether a pick was absorbed and whether it came from a recommendation, with the
     * operation, fence id, search id and poi_id, which is null when baseInfo is null.
     */
    public static void trackAbsorb(boolean absorbed, boolean recommend, String op, String fenceId, String searchId,
                                   RpcPoiBaseInfo baseInfo) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("absorbed", absorbed);
        attrs.put("recommend", recommend);
        attrs.put("op", op);
        attrs.put("fence_id", fenceId);
        attrs.put("search_id", searchId);
        attrs.put("poi_id", baseInfo == null ? null : baseInfo.poi_id);
        Omega.trackEvent("map_departure_absorb", attrs);
    }
}
