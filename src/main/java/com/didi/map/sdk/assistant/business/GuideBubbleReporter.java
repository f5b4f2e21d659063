/*
 * Both report methods build the same four-entry attribute map and send it through the tracking
 * SDK's trackEvent under the show or the click event name.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the voice assistant's guide bubble on the navigation page: shown and clicked, with the
 * driver, city and place.
 */
public class GuideBubbleReporter {

    public static final String EVENT_SHOW = "map_voiceassist_guide_bubble_sw";
    public static final String EVENT_CLICK = "map_voiceassist_guide_bubble_ck";

    public static void reportShow(double lat, double lng, String userId, String cityId) {
        Omega.trackEvent(EVENT_SHOW, attrs(lat, lng, userId, cityId));
    }

    public static void reportClick(double lat, double lng, String userId, String cityId) {
        Omega.trackEvent(EVENT_CLICK, attrs(lat, lng, userId, cityId));
    }

    /**
     * Builds a new HashMap on every call. lat and lng are boxed as Double, and a null userId or
     * cityId is stored as a null value.
     */
    private static Map<String, Object> attrs(double lat, double lng, String userId, String cityId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("lat", lat);
        attrs.put("lng", lng);
        attrs.put("uid", userId);
        attrs.put("city_id", cityId);
        return attrs;
    }
}
