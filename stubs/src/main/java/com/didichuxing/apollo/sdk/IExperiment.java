// Stand-in for the Apollo SDK's experiment type (a toggle's params).
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {

    /**
     * The param named key, converted to the type of defaultValue (Integer, Long, Float, Double,
     * Boolean, String); defaultValue when it is absent or does not convert.
     */
    <T> T getParam(String key, T defaultValue);

    /** {"params":{..}} */
    JSONObject toJsonObject();

    default <T> T hundredfiftyonebbtiyhrxz(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
