/*
 * Copies the negotiated TLS version and cipher suite of an OkHttp Handshake as their standard Java
 * names.
 */
package netinfo;

import okhttp3.Handshake;

/**
 * A traced call's TLS handshake: version and cipher suite.
 */
public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion().javaName();
        this.cipherSuite = handshake.cipherSuite().javaName();
    }
}
