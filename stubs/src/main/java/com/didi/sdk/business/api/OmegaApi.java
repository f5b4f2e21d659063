// Stand-in for the business API's event tracking entry: each event goes to the Omega tracker stand-in.
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

public class OmegaApi {

    private static final OmegaApi INSTANCE = new OmegaApi();

    public static OmegaApi getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, new HashMap<String, Object>());
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        OmegaTracker.getInstance().trackEvent(eventId, params);
    }
}
