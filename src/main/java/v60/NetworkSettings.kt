/*
 * Keeps network stack flags in volatile fields, so a write on one thread is seen by later reads on
 * others. StackSwitches reports the IPv6 flag for both its IPv6 and NAT64 switches.
 */
package v60

/**
 * The app's network stack settings.
 */
object NetworkSettings {
    @Volatile private var ipv6 = false
    @Volatile private var preferIpv6 = false
    @Volatile private var cache = false
    @Volatile private var timeoutMillis = 0L
    @Volatile private var log = false

    fun isIpv6Enabled() = ipv6

    fun setIpv6Enabled(enabled: Boolean) { ipv6 = enabled }

    fun setPreferIpv6(prefer: Boolean) { preferIpv6 = prefer }

    fun setCacheEnabled(enabled: Boolean) { cache = enabled }

    fun setTimeoutMillis(millis: Long) { timeoutMillis = millis }

    fun setLogEnabled(enabled: Boolean) { log = enabled }
}
