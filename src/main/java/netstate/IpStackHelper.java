/*
 * A non-instantiable wrapper that returns the push client's local IP stack detection result as it
 * stands.
 */
package netstate;

import com.didi.sdk.push.PushClient;

/**
 * The device's IP stack: 0 none, 1 IPv4, 2 IPv6, 3 both.
 */
public final class IpStackHelper {

    private IpStackHelper() {
    }

    public static int getIpStack() {
        return PushClient.getClient().localIPStackDetect();
    }
}
