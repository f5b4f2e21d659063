/*
 * Version facts of the bundle, an interceptor that may be null, and an offline check for each URL.
 */
package sb

import intercept.Interceptor

/**
 * Offline bundle settings of the hybrid container.
 */
interface OfflineBundleSetting {
    fun getChannel(): String
    fun getVersionCode(): Int
    fun getAppVersion(): String
    fun getSdkVersion(): String
    fun getOfflineInterceptor(): Interceptor?
    fun isOfflineUrl(url: String): Boolean
}
