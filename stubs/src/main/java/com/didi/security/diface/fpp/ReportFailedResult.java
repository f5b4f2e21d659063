// Stand-in for the face SDK's answer to a liveness-failure report.
package com.didi.security.diface.fpp;

public class ReportFailedResult {
    public int code;
    public String message;
}
