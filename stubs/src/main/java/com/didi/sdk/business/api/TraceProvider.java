// Stand-in for the business API's tracer: events go to the analytics tracker (OmegaTracker).
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

public final class TraceProvider {

    private static final Tracer TRACER = new Tracer();

    private TraceProvider() {
    }

    public static Tracer getTracer() {
        return TRACER;
    }

    public static class Tracer {
        public void trackEvent(String eventId, Map<String, ?> params) {
            OmegaTracker.getInstance().trackEvent(eventId, params);
        }

        public void trackSimpleEvent(String eventId) {
            trackEvent(eventId, new HashMap<String, Object>());
        }
    }
}
