/*
 * Treats a link as IPv6-only when it has at least one IPv6 address and every address with a
 * non-empty host string is IPv6. Null properties give false.
 */
package v60

import android.net.LinkProperties
import com.peltelin.driver.util.SystemInfoHookUtil
import java.net.Inet6Address

/**
 * ipv6 only 网络判断
 */
internal object Ipv6OnlyChecker : LinkChecker {
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) return false
        var hasV6 = false
        linkProperties.linkAddresses.map { it.address }.forEach {
            // Addresses with a null or empty host string are ignored.
            if (SystemInfoHookUtil.getHostIp(it).isNullOrEmpty()) return@forEach
            if (it is Inet6Address) {
                hasV6 = true
                return@forEach
            }
            // Because forEach is inline, this returns false from isIpv6Only at the first address
            // that is not IPv6.
            return false
        }
        return hasV6
    }
}
