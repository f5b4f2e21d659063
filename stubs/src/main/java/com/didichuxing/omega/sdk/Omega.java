// Stand-in for the Omega analytics SDK: each tracked event is written to the log (tag "Omega"), not uploaded.
package com.didichuxing.omega.sdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public final class Omega {

    public static final String TAG = "Omega";

    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    /** Logs "eventId [label] {attrs as JSON}"; the label part only when one is given. */
    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        String params;
        try {
            params = attrs == null ? "{}" : new JSONObject(attrs).toString();
        } catch (RuntimeException e) {
            params = String.valueOf(attrs);
        }
        Log.i(TAG, eventId + (TextUtils.isEmpty(label) ? "" : " [" + label + "]") + " " + params);
    }
}
