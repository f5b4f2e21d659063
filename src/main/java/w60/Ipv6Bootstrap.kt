package w60

import v60.Ipv6Mapper
import v60.MappingListener
import v60.NetworkSettings

/**
 * Applies the network settings and the mapper configuration.
 */
object Ipv6Bootstrap {

    /**
     * Turns on the network settings flags, sets a 10000 ms value,
     * installs a [MappingListener] and configures the mapper
     * with the "64:ff9b::" prefix and a retry count of 1.
     */
    fun init() {
        NetworkSettings.setIpv6Enabled(true)
        NetworkSettings.setPreferIpv6(true)
        NetworkSettings.setCacheEnabled(true)
        NetworkSettings.setTimeoutMillis(10_000L)
        NetworkSettings.setLogEnabled(true)

        // The listener is installed before the configuration is changed and committed.
        Ipv6Mapper.setListener(MappingListener())
        Ipv6Mapper.getConfig().setEnabled(true)
        Ipv6Mapper.getConfig().setLogging(true)
        Ipv6Mapper.getConfig().setFallback(true)
        Ipv6Mapper.getConfig().setSyncEnabled(true)
        Ipv6Mapper.getConfig().setServer("64:ff9b::")
        Ipv6Mapper.getConfig().setRetries(1)
        // The configuration setters above are followed by commit, so any setter added later
        // belongs before this call.
        Ipv6Mapper.getConfig().commit()
    }
}
