/*
 * Sends two tracking events for a hot-map recommended place. Both carry the place's name and
 * coordinates from one shared parameter builder.
 */
package tracker;

import com.didi.sdk.business.api.OmegaApi;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking of the hot-map recommended places: a row shown, its navigate button tapped.
 */
public class HotMapTracker {

    public static void trackShow(StateDetectHotMapRecommendResponse.Data.Item item) {
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_poi_item_sw", params(item));
    }

    public static void trackNaviClick(StateDetectHotMapRecommendResponse.Data.Item item) {
        // Same parameters as the show event, under a different event id.
        OmegaApi.getInstance().trackEvent("hh_hotmap_recommend_poi_navi_ck", params(item));
    }

    static Map<String, Object> params(StateDetectHotMapRecommendResponse.Data.Item item) {
        // A new map for each event, with the keys poi_name, lat and lng taken straight from the
        // item.
        Map<String, Object> params = new HashMap<>();
        params.put("poi_name", item.name);
        params.put("lat", item.lat);
        params.put("lng", item.lng);
        return params;
    }
}
