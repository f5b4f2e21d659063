/*
 * Hands WatermarkManager a provider whose getters read the current city, token, uid, phone, app
 * version and platform type from the app's singletons each time they are called, alongside a fixed
 * endpoint, switch key and the Application given to setup. The provider is anonymous and only
 * registered by setup, while refresh just calls WatermarkManager.start.
 */
package brasatia

import annotations.ApiEntry
import android.app.Application
import provider.WatermarkProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.Session
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridView
import com.didi.sdk.foundation.passport.PassportManager
import watermark.WatermarkManager

object WatermarkConfig {

    const val API_URL = "https://guard.driver-platform.example/api/driver/watermark/getImage"

    const val APOLLO_KEY = "driver_watermark_enable"

    @ApiEntry
    @JvmStatic
    fun setup(application: Application) {

        WatermarkManager.setup(object : WatermarkProvider {

            override fun cityId(): String? {
                return LocationService.getInstance().cityId
            }

            override fun token(): String? {
                return UserInfo.getInstance().token
            }

            override fun uid(): String? {
                return PassportManager.getInstance().uid
            }

            override fun phoneNumber(): String? {
                return Session.getInstance().phone
            }

            override fun getAppVersion(): String {
                return AppInfo.instance().versionName
            }

            // A platformType of "3" yields 3, while null or "ios" yields 2.
            override fun getPlatformType(): Int {
                // falls back to 2 when the platform type is missing or not a number
                return AppInfo.instance().platformType?.toIntOrNull() ?: 2
            }

            override fun apiUrl(): String {
                return API_URL
            }

            override fun extraParams(): HashMap<String, Any>? {
                return null
            }

            override fun apolloKey(): String {
                return APOLLO_KEY
            }

            // A HybridView is named by its model's URL, or by an empty string when the model or
            // URL is null; any other container gets its class's simple name, so two instances of
            // one class share a name.
            override fun containerName(container: Any): String {
                if (container is HybridView) {
                    val hybridModel: HybridModel? = container.hybridModel
                    return hybridModel?.url ?: ""
                }
                return container.javaClass.simpleName
            }

            override fun getApplication(): Application {
                return application
            }

        })
    }

    /**
     * Calls WatermarkManager.start without passing a provider of its own.
     */
    @ApiEntry
    @JvmStatic
    fun refresh() {
        WatermarkManager.start()
    }

}
