/*
 * The outer interface declares nothing of its own, so the nested Callback is the whole contract;
 * nothing here defines the error codes.
 */
package com.didi.sdk.foundation.push.didi.connection;

/**
 * Push connection state: Callback is told whether a connection step worked or its error code.
 */
public interface PushConnStateListener {

    interface Callback {
        void onSuccess();

        void onError(int code);
    }
}
