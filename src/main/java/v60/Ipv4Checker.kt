package v60

import android.net.LinkProperties
import java.net.Inet4Address

/**
 * Whether a link has an IPv4 address (not loopback).
 */
object Ipv4Checker {
    fun check(properties: LinkProperties?): Boolean =
        properties?.linkAddresses?.any { it.address is Inet4Address && !it.address.isLoopbackAddress } ?: false
}
