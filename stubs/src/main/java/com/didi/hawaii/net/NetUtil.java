// Stand-in for the map SDK's HTTP helper: GET and POST of bytes through OkHttp.
package com.didi.hawaii.net;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetUtil() {
    }

    public static class NetResponse {
        public int code;
        public byte[] bytResponse;
    }

    public static NetResponse doPost(String url, byte[] data) throws Exception {
        RequestBody body = RequestBody.create(data == null ? new byte[0] : data, MediaType.parse("application/octet-stream"));
        return execute(new Request.Builder().url(url).post(body).build());
    }

    public static NetResponse doGet(String url) throws Exception {
        return execute(new Request.Builder().url(url).get().build());
    }

    private static NetResponse execute(Request request) throws Exception {
        try (Response response = CLIENT.newCall(request).execute()) {
            NetResponse result = new NetResponse();
            result.code = response.code();
            result.bytResponse = response.body() != null ? response.body().bytes() : null;
            return result;
        }
    }
}
