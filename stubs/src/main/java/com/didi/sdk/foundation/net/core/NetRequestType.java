// Stand-in for the net SDK's request methods.
package com.didi.sdk.foundation.net.core;

public enum NetRequestType {
    GET, POST
}
