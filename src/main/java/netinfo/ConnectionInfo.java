/*
 * A snapshot of a connection, filled either from separate values or from an OkHttp Connection and
 * its route.
 */
package netinfo;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/**
 * A traced call's connection: proxy, protocol, remote address and whether it was reused.
 */
public class ConnectionInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress remoteAddress;
    public final Boolean reused;

    public ConnectionInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.remoteAddress = remoteAddress;
        // Null means unknown here, because this constructor receives no reuse flag.
        this.reused = null;
    }

    public ConnectionInfo(Connection connection, Boolean reused) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        // Taken from the route's InetSocketAddress, whose getAddress is null for an unresolved
        // address.
        this.remoteAddress = connection.route().socketAddress().getAddress();
        this.reused = reused;
    }
}
