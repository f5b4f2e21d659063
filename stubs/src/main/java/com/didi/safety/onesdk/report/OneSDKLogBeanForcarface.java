// Stand-in for the verification SDK's log record: an event id and the client time.
package com.didi.safety.onesdk.report;

public class OneSDKLogBeanForcarface {
    public String eventid;
    public long client_timestamp;
}
