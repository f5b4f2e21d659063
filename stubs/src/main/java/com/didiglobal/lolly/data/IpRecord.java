// Stand-in for the DNS SDK's resolved address: one IP of a host and when it expires.
package com.didiglobal.lolly.data;

public class IpRecord {
    public String ip;
    public long expiredTime;
}
