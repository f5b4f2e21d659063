// Stand-in for the foundation SDK's HTTP request: its URL; the builder adds query parameters.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.HttpUrl;

public class hundredfiftyoneuomputfqf_2 {

    public static class hundredfiftyonebbtiyhrxz_2 {
        private final HttpUrl.Builder url;

        public hundredfiftyonebbtiyhrxz_2(String url) {
            this.url = HttpUrl.get(url).newBuilder();
        }

        /** Adds a query parameter whose name and value are already encoded. */
        public hundredfiftyonebbtiyhrxz_2 hundredfiftyonetrrfd(String name, String value) {
            url.addEncodedQueryParameter(name, value);
            return this;
        }

        public String getUrl() {
            return url.build().toString();
        }
    }
}
