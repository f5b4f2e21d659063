// Stand-in for the net SDK's callback adapter: callers override only what they need.
package com.didi.sdk.foundation.net;

public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {
    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
