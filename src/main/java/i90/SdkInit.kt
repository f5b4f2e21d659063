/*
 * Sets up payment configuration by registering a provider whose getters look up the pay host,
 * source id and WeChat id from other singletons each time they are called, so later changes there
 * are picked up.
 */
package i90

import annotations.ApiEntry
import android.app.Application
import com.didi.sdk.business.api.AppContextService
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.PayConfigApi
import com.didi.sdk.business.api.PayConfigRegistry
import w80.AppConfig

object SdkInit {

    @ApiEntry
    @JvmStatic
    fun initSdk(app: Application) {
        PayConfigRegistry.getInstance().setConfigProvider(object : PayConfigApi.Provider {
            override fun getPayHost(): String {
                return HostConfig.getInstance().getPayHost()
            }

            override fun getBusinessType(): Int = 2

            override fun getChannelId(): String {
                // The source id fills the middle slot, so a source id of 7 yields "101-7-001".
                return String.format(
                    "101-%s-001",
                    AppContextService.getInstance().getSourceId()
                )
            }

            override fun getWechatId(): String {
                return AppConfig.Wechat_ID
            }
        })
    }
}
