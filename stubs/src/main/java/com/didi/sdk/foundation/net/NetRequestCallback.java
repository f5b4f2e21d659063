// Stand-in for the net SDK's request callback: the parsed reply, or the transport error.
package com.didi.sdk.foundation.net;

public interface NetRequestCallback<T> {
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
