// Stand-in for the verification SDK's log record: an event id and the client time.
package com.didi.safety.onesdk.report;

public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
}
