// Stand-in for the dfbase SDK's log-upload record: one event with its ids and JSON detail.
package com.didichuxing.dfbasesdk.logupload;

public class LoggerParam {
    public String token;
    public String bizCode;
    public String seqId;
    public String channel;
    public String eventId;
    public String sessionId;
    public String eventDetail;
    public String extra;
}
