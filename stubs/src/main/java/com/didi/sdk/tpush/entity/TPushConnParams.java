// Stand-in for the TPush SDK's connection parameters and their builder.
package com.didi.sdk.tpush.entity;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class TPushConnParams {

    public Context context;
    public String deviceId;
    public String uid;
    public String phone;
    public String token;
    public PushAddress address;
    public String channel;
    public String appId;
    public ExtraParams extraParams;

    /** Device facts sent with the connection. */
    public static class ExtraParams {
        public final Map<String, String> values = new HashMap<>();

        public static ExtraParams create(Context context) {
            ExtraParams params = new ExtraParams();
            params.values.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            params.values.put("model", Build.MODEL);
            params.values.put("package", context == null ? "" : context.getPackageName());
            return params;
        }
    }

    public static class TPushConnParamsBuilder {
        private final TPushConnParams params = new TPushConnParams();

        public TPushConnParamsBuilder context(Context v) { params.context = v; return this; }
        public TPushConnParamsBuilder deviceId(String v) { params.deviceId = v; return this; }
        public TPushConnParamsBuilder uid(String v) { params.uid = v; return this; }
        public TPushConnParamsBuilder phone(String v) { params.phone = v; return this; }
        public TPushConnParamsBuilder token(String v) { params.token = v; return this; }
        public TPushConnParamsBuilder address(PushAddress v) { params.address = v; return this; }
        public TPushConnParamsBuilder channel(String v) { params.channel = v; return this; }
        public TPushConnParamsBuilder appId(String v) { params.appId = v; return this; }
        public TPushConnParamsBuilder extraParams(ExtraParams v) { params.extraParams = v; return this; }

        public TPushConnParams build() {
            return params;
        }
    }
}
