// Stand-in for the driving-recorder SDK's reply base: error number (0 is success) and message.
package com.didi.drivingrecorder.net.http;

public class BaseResponse {
    public int errno;
    public String errmsg;
}
