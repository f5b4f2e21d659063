/*
 * Sets up the shared OmegaTracker once from an Application. It takes the hosts from HostConfig and
 * the package and company IDs from AppInfo, then registers source_type = 2 as a common parameter
 * on the same getInstance() object.
 */
package omega

import android.app.Application
import annotations.ApiEntry
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker

object OmegaInit {

    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.peltelin.driver.fictitious"

    @ApiEntry
    @JvmStatic
    fun initOmega(app: Application) {
        OmegaTracker.getInstance().init(
            OmegaConfig.Builder()
                .context(app)
                .masHost(HostConfig.getInstance().masHost)
                .omegaHost(HostConfig.getInstance().omegaHost)
                .listener(object : OmegaConfig.Provider {
                    override fun packageName(): String = AppInfo.instance().packageName
                    // appId returns this fixed constant instead of the real package name, which
                    // packageName reports separately.
                    override fun appId(): String = OMEGA_VIRTUAL_PACKAGE_NAME
                    override fun companyId(): String = AppInfo.instance().companyId
                    override fun extra(): String = ""
                })
                .build()
        )

        // Runs after init, so the parameter is attached to the tracker only once it has been
        // configured.
        OmegaTracker.getInstance().putCommonParam("source_type", 2)
    }
}
