/*
 * Rewrites IPv4 addresses as IPv6 addresses by appending each octet in hex to the prefix of the
 * shared MappingConfig. This happens only while ApolloSwitch is open and that config is enabled
 * with a non-empty prefix. mapAddresses clears this thread's debug record and maps each address in
 * order. mapAddress adds each produced address and the config used to that record, and
 * getDebugInfo on the same thread reads and then clears it. initApollo acts only on its first
 * call.
 */
package v60

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.SystemInfoHookUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

/**
 * IPv6地址转换类
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object Ipv6Mapper {

    private val inited = AtomicBoolean(false)
    /**
     * Per-thread list of mapped IPv6 host strings, created on the first successful mapping and
     * cleared by mapAddresses and getDebugInfo.
     */
    private val localList = ThreadLocal<MutableList<String>>()
    /**
     * Per-thread config that was in force at this thread's first mapping or failure since the
     * record was last cleared.
     */
    private val localResult = ThreadLocal<MappingConfig>()

    /**
     * Volatile, so a replacement by resetConfig is seen by threads that are mapping at the same
     * time.
     */
    @Volatile
    internal var result = MappingConfig.default()

    @Volatile
    private var listener: MappingListener? = null

    fun setListener(listener: MappingListener) {
        this.listener = listener
    }

    /** The config in force; its setters edit it and commit() keeps it. */
    fun getConfig(): MappingConfig = result

    fun report(report: StackReport) {
        listener?.onReport(report)
    }

    fun getDebugInfo(): List<String> {
        return if (ApolloSwitch.isOpen()) {
            // Reads and then removes this thread's record, so a second call with no new mapping
            // returns no, no and [].
            val source = localResult.get()?.sourceName ?: "no"
            val target = localResult.get()?.targetName ?: "no"
            val map = localList.get()?.toString() ?: "[]"

            localList.remove()
            localResult.remove()

            listOf(source, target, map)
        } else {
            // With the switch closed, the record is left untouched.
            listOf("", "", "")
        }
    }

    /**
     * 恢复默认配置
     */
    fun resetConfig() {
        result = MappingConfig.default()
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Clearing first makes getDebugInfo describe only this batch.
        localList.remove()
        localResult.remove()
        val ret = mutableListOf<InetAddress>()
        ipAddresses.forEach {
            ret += mapAddress(it)
        }
        return ret
    }

    /**
     * 初始化阿波罗
     * @param context Context
     * @param apolloName apollo name
     */
    fun initApollo(context: Context, apolloName: String) {
        // compareAndSet lets only the first caller, across all threads, register the listener.
        if (inited.compareAndSet(false, true)) {
            Apollo.hundredfiftyoneiddcgrvo(object : OnCacheLoadedListener {
                override fun hundredfiftyonewrjgywp() {
                    Apollo.hundredfiftyoneqnmqfdhkq(this)
                    // The name is set before isOpen() is checked, and ApolloInitializer.start runs
                    // only when isOpen() reports open.
                    ApolloSwitch.setApolloName(apolloName)
                    if (ApolloSwitch.isOpen()) {
                        ApolloInitializer.start(context)
                    }
                }
            })
        }
    }

    private fun mapAddress(ipAddress: InetAddress): InetAddress {
        if (!ApolloSwitch.isOpen()) {
            // apollo 没开
            return ipAddress
        }

        if (ipAddress is Inet6Address) {
            // 已经是 ipv6, 不转换
            return ipAddress
        }

        return try {
            // This return leaves mapAddress itself and hands back the original address.
            if (!result.isEnabled() || result.prefix.isEmpty()) {
                return ipAddress
            }

            val addr = SystemInfoHookUtil.getHostIp(ipAddress)?.split(".")
            if (addr != null && addr.size == 4) {
                // 前缀
                val sb = StringBuilder(result.prefix)
                addr.forEachIndexed { index, s ->
                    val value = s.toInt().toString(16)
                    // Padding keeps each octet at two hex digits, so each group has four.
                    if (value.length == 1) {
                        sb.append("0")
                    }
                    sb.append(value)
                    // A colon follows only the second octet, which splits the four octets into two
                    // groups.
                    if (index != addr.size - 1 && index % 2 == 1) {
                        sb.append(":")
                    }
                }
                // The string is an address literal, so getByName parses it rather than resolving a
                // name.
                val v6Address = InetAddress.getByName(sb.toString())

                if (localList.get() == null) {
                    localList.set(mutableListOf())
                }
                localList.get()!!.add(SystemInfoHookUtil.getHostIp(v6Address)!!)

                if (localResult.get() == null) {
                    // Only the first config seen in a batch is kept.
                    localResult.set(result)
                }
                v6Address

            } else {
                ipAddress
            }
        } catch (e: Throwable) {
            // Any failure, such as a non-numeric octet or a malformed result, is logged and the
            // original address is returned, and the config is still recorded for getDebugInfo.
            result.log("map error:${e.message}")

            if (localResult.get() == null) {
                localResult.set(result)
            }

            ipAddress
        }
    }
}
