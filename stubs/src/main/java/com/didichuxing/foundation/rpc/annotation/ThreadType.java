// Stand-in for the foundation RPC SDK's callback thread choice.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN
}
