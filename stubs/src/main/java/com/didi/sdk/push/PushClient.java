// Stand-in for the push SDK's client: the local IP stack probe looks at this device's network
// interfaces (0 none, 1 IPv4, 2 IPv6, 3 both; loopback and link-local addresses don't count); the
// connection is the push channel's (TPushManager): started, to the address of its params.
package com.didi.sdk.push;

import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class PushClient {

    private static final PushClient CLIENT = new PushClient();

    public static PushClient getClient() {
        return CLIENT;
    }

    public int localIPStackDetect() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return 0;
        }
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }

    public boolean isConnected() {
        return TPushManager.getInstance().isStarted();
    }

    /** The push server's host, "" before any address is set. */
    public String getConnectIp() {
        TPushConnParams params = TPushManager.getInstance().getConnParams();
        return params == null || params.address == null ? "" : params.address.getHost();
    }

    public int getConnectPort() {
        TPushConnParams params = TPushManager.getInstance().getConnParams();
        return params == null || params.address == null ? 0 : params.address.getPort();
    }
}
