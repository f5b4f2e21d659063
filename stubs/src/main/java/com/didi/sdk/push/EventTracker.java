// Stand-in for the push SDK's event tracker: each event is written to the log (tag PushEvent).
package com.didi.sdk.push;

import android.util.Log;

import java.util.Map;

public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        Log.i("PushEvent", eventId + " " + params);
    }
}
