// Stand-in for the driving-recorder SDK's reply with a data part.
package com.didi.drivingrecorder.net.http;

public class DataResponse<T> extends BaseResponse {
    public T data;
}
