// Stand-in for the DNS SDK's record of a host (a row of table dns_record): the host and its
// addresses.
package com.didiglobal.lolly.data;

import java.util.List;

public class DnsRecord {
    public String host;
    public List<IpRecord> ips;
}
