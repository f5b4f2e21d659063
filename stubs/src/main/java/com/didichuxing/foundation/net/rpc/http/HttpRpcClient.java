// Stand-in for the foundation RPC SDK's HTTP client: runs the calls of RPC services through OkHttp.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.List;

public class HttpRpcClient {
    private final OkHttpClient okHttpClient;

    public HttpRpcClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void enqueue(Request request, List<Interceptor> interceptors, Callback callback) {
        OkHttpClient client = okHttpClient;
        if (!interceptors.isEmpty()) {
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            builder.interceptors().addAll(interceptors);
            client = builder.build();
        }
        client.newCall(request).enqueue(callback);
    }
}
