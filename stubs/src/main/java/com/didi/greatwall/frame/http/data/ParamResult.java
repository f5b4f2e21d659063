// Stand-in for the verification SDK's params answer: the car business code and the session id.
package com.didi.greatwall.frame.http.data;

public class ParamResult {
    public String carBizCode;
    public String oneId;
}
