// Stand-in for the IP-stack SDK's NAT64 detection: the NAT64 prefix that Android found on the link
// (LinkProperties.getNat64Prefix).
package com.didiglobal.teemo.ipstack;

import android.net.IpPrefix;
import android.net.LinkProperties;

public class Nat64PrefixUtil {
    private String prefix = "";
    private String errorMessage = "";

    public boolean hasNat64Prefix(LinkProperties properties) {
        if (properties == null) {
            errorMessage = "no link properties";
            return false;
        }
        IpPrefix p = properties.getNat64Prefix();
        prefix = p == null ? "" : p.getAddress().getHostAddress();
        return p != null;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
