// Stand-in for the hybrid SDK's JS bridge invoker: runs a script in the page of its view.
package com.didi.onehybrid.jsbridge;

public interface BridgeInvoker {

    void evaluateJs(String script);
}
