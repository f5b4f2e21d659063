/*
 * The four identity getters and extraParams may return null. The version, platform, URL, key, name
 * and application getters may not.
 */
package provider

import android.app.Application

/**
 * What the watermark module reads from the app: who the driver is (city, token, uid, phone), the
 * app's version and platform, where the watermark image comes from, the remote toggle that turns
 * it on, and the name of each container (page) it is put on.
 */
interface WatermarkProvider {
    fun cityId(): String?
    fun token(): String?
    fun uid(): String?
    fun phoneNumber(): String?
    fun getAppVersion(): String
    fun getPlatformType(): Int
    fun apiUrl(): String
    fun extraParams(): HashMap<String, Any>?
    fun apolloKey(): String
    /**
     * Takes a container of any type and maps it to a name.
     */
    fun containerName(container: Any): String
    fun getApplication(): Application
}
