/*
 * Checks a link's IP stacks in stages and reports a single result through Ipv6Mapper: each enabled
 * IPv6 or IPv4 check runs in turn, a failing one stops later stages, and NAT64 prefix detection
 * runs last.
 */
package v60

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

object StackChecker {

    fun check(properties: LinkProperties?) {
        val result = CheckResult()
        try {
            if (StackSwitches.isIpv6Enabled()) {
                result.addIpv6Result(Ipv6Checker.check(properties))
                // A failed IPv6 check skips the IPv4 and NAT64 stages.
                if (!result.isIpv6Ok()) {
                    return
                }
            }

            if (StackSwitches.isIpv4Enabled()) {
                result.addIpv4Result(Ipv4Checker.check(properties))
                if (!result.isIpv4Ok()) {
                    return
                }
            }

            val nat64PrefixUtil = Nat64PrefixUtil()
            result.setNat64Enabled(nat64PrefixUtil.hasNat64Prefix(properties))
            // Detection still runs when NAT64 is switched off; the switch only clears the flag, so
            // the prefix and error are recorded anyway.
            if (!StackSwitches.isNat64Enabled()) {
                result.setNat64Enabled(false)
            }
            result.setPrefix(nat64PrefixUtil.prefix)
            result.setError(nat64PrefixUtil.errorMessage)

        } catch (t: Throwable) {
            result.setError(t.message?: "")
        } finally {
            // The result is reported on every path, including early exits.
            Ipv6Mapper.report(result.build())
        }
    }
}
