// Stand-in for the business API's track service holder: each event goes to OmegaTracker, which
// writes it to the log.
package com.didi.sdk.business.api;

import java.util.Map;

public class TrackServiceHolder {

    private static final TrackService SERVICE = new TrackService();

    public static TrackService getTrackService() {
        return SERVICE;
    }

    public static class TrackService {
        public void trackEvent(String eventId, Map<String, ?> params) {
            OmegaTracker.getInstance().trackEvent(eventId, params);
        }
    }
}
