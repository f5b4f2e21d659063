package v60

/**
 * Collects StackChecker's steps; build() gives the report. A step not run stays null.
 */
class CheckResult {
    private var ipv6: Boolean? = null
    private var ipv4: Boolean? = null
    private var nat64 = false
    private var prefix: String? = null
    private var error = ""

    fun addIpv6Result(ok: Boolean) { ipv6 = ok }

    fun isIpv6Ok() = ipv6 == true

    fun addIpv4Result(ok: Boolean) { ipv4 = ok }

    fun isIpv4Ok() = ipv4 == true

    fun setNat64Enabled(enabled: Boolean) { nat64 = enabled }

    fun setPrefix(prefix: String?) { this.prefix = prefix }

    fun setError(error: String) { this.error = error }

    fun build() = StackReport(ipv6, ipv4, nat64, prefix, error)
}

/** What StackChecker found on a link. */
data class StackReport(val ipv6: Boolean?, val ipv4: Boolean?, val nat64: Boolean, val prefix: String?, val error: String)
