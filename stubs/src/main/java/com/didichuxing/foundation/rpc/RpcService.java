// Stand-in for the foundation RPC SDK's service marker: interfaces extending it are turned into
// HTTP calls by RpcServiceFactory; results come back through Callback.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
