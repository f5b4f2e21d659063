package v60

/**
 * Which steps StackChecker runs: the IPv6 and NAT64 steps with IPv6 on in NetworkSettings, the
 * IPv4 step always.
 */
object StackSwitches {
    fun isIpv6Enabled() = NetworkSettings.isIpv6Enabled()

    fun isIpv4Enabled() = true

    fun isNat64Enabled() = NetworkSettings.isIpv6Enabled()
}
