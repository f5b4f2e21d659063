// Stand-in for the net SDK's request description: host, API path, params, headers, method and the
// thread the callback runs on.
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetParam {
    final String host;
    final String api;
    final Map<String, Object> params;
    final Map<String, Object> headers;
    final NetRequestType requestType;
    final ThreadType threadType;

    NetParam(Builder b) {
        host = b.host;
        api = b.api;
        params = b.params;
        headers = b.headers;
        requestType = b.requestType;
        threadType = b.threadType;
    }

    public static class Builder {
        private String host;
        private String api = "";
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, Object> headers = new LinkedHashMap<>();
        private NetRequestType requestType = NetRequestType.POST;
        private ThreadType threadType;

        /** Scheme and host (and a base path); absent, the first host of the SDK's init callback. */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder api(String api) {
            this.api = api == null ? "" : api;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder requestType(NetRequestType type) {
            this.requestType = type;
            return this;
        }

        public Builder threadType(ThreadType type) {
            this.threadType = type;
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}
