package v60

import android.net.LinkProperties

/**
 * A test of a network link's addresses.
 */
internal interface LinkChecker {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
