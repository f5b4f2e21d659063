// Stand-in for the login SDK's tracking params: kept to go with each login event; the params set
// replace the kept ones, the params added join them.
package com.didi.unifylogin.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginOmegaUtil {

    private static final Map<String, Object> PARAMS = new ConcurrentHashMap<>();

    public static void setOmegaParams(Map<String, Object> params) {
        PARAMS.clear();
        addParams(params);
    }

    public static void addParams(Map<String, Object> params) {
        if (params != null) {
            PARAMS.putAll(params);
        }
    }
}
