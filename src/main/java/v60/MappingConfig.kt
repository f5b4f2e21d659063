package v60

import android.util.Log

/**
 * How Ipv6Mapper maps IPv4 addresses: on or off, the NAT64 prefix, and where the config came
 * from (sourceName) and which server it names (targetName). Setters edit it; commit() makes it the
 * mapper's config.
 */
class MappingConfig(var sourceName: String) {
    var prefix: String = ""
    var targetName: String = ""
    private var enabled = false
    private var logging = false
    private var fallback = false
    private var syncEnabled = false
    private var retries = 0

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) { this.enabled = enabled }

    fun setLogging(logging: Boolean) { this.logging = logging }

    fun setFallback(fallback: Boolean) { this.fallback = fallback }

    fun setSyncEnabled(syncEnabled: Boolean) { this.syncEnabled = syncEnabled }

    fun setRetries(retries: Int) { this.retries = retries }

    /** The NAT64 prefix the addresses are mapped into, e.g. "64:ff9b::". */
    fun setServer(prefix: String) {
        this.prefix = prefix
        targetName = prefix
    }

    fun commit() {
        log("commit enabled=$enabled prefix=$prefix fallback=$fallback sync=$syncEnabled retries=$retries")
        Ipv6Mapper.result = this
    }

    fun log(msg: String) {
        if (logging) {
            Log.i("Ipv6Mapper", "[$sourceName] $msg")
        }
    }

    companion object {
        fun default() = MappingConfig("default")
    }
}
