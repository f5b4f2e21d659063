// Stand-in for the face SDK's liveness-failure report: the session and the failure.
package com.didi.security.diface.fpp;

public class ReportFailedParam {
    public String token;
    public String sessionId;
    public int code;
    public String message;
}
