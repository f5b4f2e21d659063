// Stand-in for the business API's analytics tracker: init keeps the config and logs it (tag
// "OmegaTracker"); each event, with the common params under its own, goes to the Omega stand-in,
// which writes it to the log. Nothing is uploaded.
package com.didi.sdk.business.api;

import android.util.Log;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OmegaTracker {

    public static final String TAG = "OmegaTracker";

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    private final Map<String, Object> commonParams = new ConcurrentHashMap<>();
    private volatile OmegaConfig config;

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public void init(OmegaConfig config) {
        this.config = config;
        OmegaConfig.Provider p = config.getProvider();
        Log.i(TAG, "init app_id=" + (p == null ? "" : p.appId())
                + " package=" + (p == null ? "" : p.packageName())
                + " company=" + (p == null ? "" : p.companyId())
                + " mas_host=" + config.getMasHost() + " omega_host=" + config.getOmegaHost());
    }

    public OmegaConfig getConfig() {
        return config;
    }

    /** A param sent with every later event; a null value removes it. */
    public void putCommonParam(String key, Object value) {
        if (value == null) {
            commonParams.remove(key);
        } else {
            commonParams.put(key, value);
        }
    }

    /** The event's own params override common params of the same key. */
    public void trackEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> all = new HashMap<>(commonParams);
        if (params != null) {
            all.putAll(params);
        }
        Omega.trackEvent(eventId, all);
    }
}
