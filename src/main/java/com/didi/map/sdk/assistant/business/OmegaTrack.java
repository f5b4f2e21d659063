/*
 * Fluent builder for analytics events: create one by event id, chain put calls to collect
 * parameters, then call track to send the id and parameter map to the event-tracking SDK.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class OmegaTrack {

    public static Builder create(String eventId) {
        return new Builder(eventId);
    }

    public static class Builder {
        public final String eventId;
        public final Map<String, Object> params = new HashMap<>();

        public Builder(String eventId) {
            this.eventId = eventId;
        }

        public void track() {
            Omega.trackEvent(eventId, params);
        }

        /**
         * Returns this builder so calls can be chained; a repeated key overwrites the earlier
         * value.
         */
        public Builder put(String key, Object object) {
            params.put(key, object);
            return this;
        }

    }

}
