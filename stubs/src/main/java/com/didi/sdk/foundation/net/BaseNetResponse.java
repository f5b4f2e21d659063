// Stand-in for the net SDK's reply base: the error number (0 is success) and message that every
// backend reply carries.
package com.didi.sdk.foundation.net;

public class BaseNetResponse {
    public int errno;
    public String errmsg;
}
