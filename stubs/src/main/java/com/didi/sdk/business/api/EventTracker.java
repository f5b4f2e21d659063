// Stand-in for the business API's event tracker: each event goes to OmegaTracker, which writes it
// to the log.
package com.didi.sdk.business.api;

import java.util.Map;

public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        trackEventWithParams(eventId, null);
    }

    public void trackEventWithParams(String eventId, Map<String, ?> params) {
        OmegaTracker.getInstance().trackEvent(eventId, params);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        trackEventWithParams(eventId, params);
    }
}
