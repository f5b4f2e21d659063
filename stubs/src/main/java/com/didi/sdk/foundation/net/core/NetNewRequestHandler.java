// Stand-in for the net SDK's request handler type: builds the OkHttp request of one method and
// sends it (to the callback when there is one).
package com.didi.sdk.foundation.net.core;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public interface NetNewRequestHandler {
    Request createRequest(OkHttpClient client, String url, Map<String, Object> headers,
                          Map<String, Object> params, Callback callback);
}
