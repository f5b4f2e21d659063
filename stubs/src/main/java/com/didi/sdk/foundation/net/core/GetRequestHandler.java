// Stand-in for the net SDK's GET handler: the params go into the query; sent to the callback, or
// on a background thread when there is none.
package com.didi.sdk.foundation.net.core;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequestHandler implements NetNewRequestHandler {
    @Override
    public Request createRequest(OkHttpClient client, String url, Map<String, Object> headers,
                                 Map<String, Object> params, Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request request = builder.build();
        if (callback != null) {
            client.newCall(request).enqueue(callback);
        } else {
            new Thread(() -> {
                try {
                    client.newCall(request).execute().close();
                } catch (java.io.IOException ignored) {
                    // No one waits for the answer.
                }
            }).start();
        }
        return request;
    }
}
