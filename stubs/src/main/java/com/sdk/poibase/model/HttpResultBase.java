// Stand-in for the POI SDK's reply base: the server's error number (0 is success) and message.
package com.sdk.poibase.model;

import java.io.Serializable;

public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;

    @Override
    public String toString() {
        return "errno=" + errno + ", errmsg=" + errmsg;
    }
}
