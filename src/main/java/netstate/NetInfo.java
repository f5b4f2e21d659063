/*
 * Reads connectivity from the ConnectivityManager and TelephonyManager fetched once in the
 * constructor, plus the JVM proxy properties. Every getter queries afresh and returns a value
 * rather than null.
 */
package netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network now: connected or not, and when not, the mobile data connection state
 * (dcs, TelephonyManager.DATA_*) and the active network's detailed state (oss); the HTTP proxy
 * and the VPN interface in use.
 */
public class NetInfo {

    private final ConnectivityManager connectivity;
    private final TelephonyManager telephony;

    public NetInfo(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return info != null && info.isConnected();
    }

    public int getDcs() {
        // Without a telephony service, the state is DATA_UNKNOWN.
        return telephony == null ? TelephonyManager.DATA_UNKNOWN : telephony.getDataState();
    }

    public String getOss() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // "NONE" means there is no active network; otherwise the result is the DetailedState enum
        // name, such as "CONNECTED".
        return info == null ? "NONE" : info.getDetailedState().name();
    }

    /** host:port of the HTTP proxy, "" without one. */
    public String getProxy() {
        String host = System.getProperty("http.proxyHost");
        // The port falls back to "80": a host h with no http.proxyPort property gives "h:80".
        return host == null || host.isEmpty() ? "" : host + ":" + System.getProperty("http.proxyPort", "80");
    }

    /** The VPN's interface when the active network is a VPN, else "". */
    public String getVpn() {
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : connectivity.getNetworkCapabilities(network);
        // No active network, no capabilities and a non-VPN transport all give "".
        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return "";
        }
        LinkProperties link = connectivity.getLinkProperties(network);
        String name = link == null ? null : link.getInterfaceName();
        // A VPN whose interface name is unknown reports "vpn", so callers still see that a VPN is
        // active.
        return name == null ? "vpn" : name;
    }
}
