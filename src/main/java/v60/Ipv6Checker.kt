package v60

import android.net.LinkProperties
import java.net.Inet6Address

/**
 * Whether a link has a global IPv6 address (not link-local or loopback).
 */
object Ipv6Checker {
    fun check(properties: LinkProperties?): Boolean =
        properties?.linkAddresses?.any {
            val a = it.address
            a is Inet6Address && !a.isLinkLocalAddress && !a.isLoopbackAddress
        } ?: false
}
