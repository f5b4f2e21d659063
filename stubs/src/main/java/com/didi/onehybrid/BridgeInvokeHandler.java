// Stand-in for the hybrid SDK's bridge listener: told of each bridge and interceptor message.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeInvokeHandler {

    void onBridgeInvoke(InvokeMessage invokeMessage);

    void onInterceptorInvoke(InvokeMessage invokeMessage);
}
