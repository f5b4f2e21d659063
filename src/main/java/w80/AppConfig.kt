/*
 * Serves app-wide configuration through getters that read their source again on every access and
 * keep no cached value. Most values come straight from string, color or boolean resources through
 * AppContext. A few prefer account data from PassportInfo, or driver data from BusinessApi, and
 * fall back to a built-in resource when that data is empty. The Int getters parse the matching
 * String getters, so they follow the same fallback rules.
 */
package w80

import annotations.ApiEntry
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.foundation.passport.PassportInfo
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyManager

object AppConfig {

    // 未同意隐私协议或账号信息为空时使用内置配置
    @JvmStatic
    @get:ApiEntry
    val companyId: String
        get() = if (!PrivacyManager.getInstance().isPrivacyAgreed() || TextUtils.isEmpty(
                PassportInfo.getInstance().companyId
            )
        ) {
            // Chosen when consent is missing or the account has no companyId, so the account value
            // is used only after the user agrees.
            AppContext.getContext().getString(R.string.COMPANY_ID)
        } else {
            PassportInfo.getInstance().companyId
        }


    @JvmStatic
    @get:ApiEntry
    val AppId: String
        get() = if (TextUtils.isEmpty(PassportInfo.getInstance().appId)) {
            AppContext.getContext().getString(R.string.APP_ID)
        } else {
            PassportInfo.getInstance().appId
        }

    @JvmStatic
    @get:ApiEntry
    val BizType: String
        get() = if (PassportInfo.getInstance().bizType() == 0 || TextUtils.isEmpty(
                PassportInfo.getInstance().bizType().toString() + ""
            )
        ) {
            AppContext.getContext().getString(R.string.BIZ_TYPE)
        } else {
            PassportInfo.getInstance().bizType().toString() + ""
        }

    @JvmStatic
    @get:ApiEntry
    val MsgGateAppType: String
        get() = AppContext.getContext().getString(R.string.MSG_GATE_APP_TYPE)

    @JvmStatic
    @get:ApiEntry
    val privacyPolicyProtocolUrl: String
        get() = AppContext.getContext().getString(R.string.PRIVACY_POLICY_PROTOCOL_URL)

    @JvmStatic
    @get:ApiEntry
    val PrivacyProtocolUrl: String
        get() = AppContext.getContext().getString(R.string.PRIVACY_PROTOCOL_URL)

    @JvmStatic
    @get:ApiEntry
    val CustomerServiceProtocolUrl: String
        get() = AppContext.getContext().getString(R.string.CUSTOMER_SERVICE_PROTOCOL_URL)

    @JvmStatic
    @get:ApiEntry
    val DefaultMarketChannel: String
        get() = AppContext.getContext().getString(R.string.DEFAULT_MARKET_CHANNEL)

    @JvmStatic
    @get:ApiEntry
    val FloatWindowLogo: String
        get() = if (!TextUtils.isEmpty(PassportInfo.getInstance().floatWindowLogo2X)) {
            PassportInfo.getInstance().floatWindowLogo2X
        } else {
            ""
        }

    @JvmStatic
    @get:ApiEntry
    val AboutUsIcon: String
        get() = if (!TextUtils.isEmpty(PassportInfo.getInstance().aboutUsIcon2X)) {
            PassportInfo.getInstance().aboutUsIcon2X
        } else {
            ""
        }

    @JvmStatic
    @get:ApiEntry
    val buildType: String
        get() = AppContext.getContext().getString(R.string.BUILD_TYPE)


    @JvmStatic
    @get:ApiEntry
    val loginSecret: String
        get() = AppContext.getContext().getString(R.string.AKEY_LOGIN_SECRET)

    @JvmStatic
    @get:ApiEntry
    val pageJumpScheme: String
        get() = AppContext.getContext().getString(R.string.PAGE_JUMP_URI_SCHEME)

    @JvmStatic
    @get:ApiEntry
    val hhCmi: String
        get() = AppContext.getContext().getString(R.string.HH_CMI)


    /**
     * Resolves the resource into a packed ARGB color int, which can be passed straight to views.
     */
    @JvmStatic
    @get:ApiEntry
    val mainColor: Int
        get() = ContextCompat.getColor(AppContext.getContext(), R.color.main_color)


    @JvmStatic
    @get:ApiEntry
    val driverPrivacyWebUrl: String
        get() = AppContext.getContext().getString(R.string.driver_privacy_web_url)

    /**
     * The debug flag comes from a boolean resource, so it follows whichever resource set the build
     * packages.
     */
    @JvmStatic
    @get:ApiEntry
    val isDebug: Boolean
        get() = AppContext.getContext().getResources().getBoolean(R.bool.IS_DEBUG)


    /**
     * Integer.parseInt throws NumberFormatException when the text is not a decimal integer; for
     * example, "12" gives 12.
     */
    @JvmStatic
    @get:ApiEntry
    val companyIdInt: Int
        get() = Integer.parseInt(companyId)

    /**
     * When bizType() is 0, this parses the BIZ_TYPE resource text instead of the account value.
     */
    @JvmStatic
    @get:ApiEntry
    val bizTypeInt: Int
        get() = Integer.parseInt(BizType)

    @JvmStatic
    @get:ApiEntry
    val appIdInt: Int
        get() = Integer.parseInt(AppId)

    @JvmStatic
    @get:ApiEntry
    val msgGateAppTypeInt: Int
        get() = Integer.parseInt(MsgGateAppType)

    @JvmStatic
    @get:ApiEntry
    val buildDate: String
        get() = AppContext.getContext().getString(R.string.BUILD_DATE)

    @JvmStatic
    @get:ApiEntry
    val flavor: String
        get() = AppContext.getContext().getString(R.string.FLAVOR)

    @JvmStatic
    @get:ApiEntry
    val mainColorName: String
        get() = AppContext.getContext().getString(R.string.MAIN_COLOR)

    @JvmStatic
    @get:ApiEntry
    val firstColorName: String
        get() = AppContext.getContext().getString(R.string.FIRST_COLOR)

    @JvmStatic
    @get:ApiEntry
    val firstColor: Int
        get() = ContextCompat.getColor(AppContext.getContext(), R.color.first_color)
    @JvmStatic
    @get:ApiEntry
    val locAppKey: String
        get() = AppContext.getContext().getString(R.string.LOC_APP_KEY)


    @JvmStatic
    @get:ApiEntry
    val pageJumpSchemeInternal: String
        get() = AppContext.getContext()
            .getString(R.string.PAGE_JUMP_URI_SCHEME_INTERNAL)

    const val KF_APP_NAME = "com.example.driver"

    /**
     * The result is true only when the running app's package name matches KF_APP_NAME; the context
     * here comes from BusinessContext rather than AppContext.
     */
    @JvmStatic
    @get:ApiEntry
    val isDriverPackage: Boolean
        get() = TextUtil.isEqual(
            BusinessContext.getInstance().getAppContext().getPackageName(),
            KF_APP_NAME
        )


    @JvmStatic
    @get:ApiEntry
    val Wechat_ID: String
        get() = if (!TextUtils.isEmpty(BusinessApi.getInstance().getDriverInfo().getWechatId())) {
            BusinessApi.getInstance().getDriverInfo().getWechatId()!!
        } else {
            AppContext.getContext().getString(R.string.WECHAT_ID)
        }

    @JvmStatic
    @get:ApiEntry
    val AppName2: String
        get() = if (!PrivacyManager.getInstance().isPrivacyAgreed() || TextUtils.isEmpty(
                PassportInfo.getInstance().appName
            )
        ) {
            AppContext.getContext().getString(R.string.hh_app_name)
        } else {
            PassportInfo.getInstance().appName
        }

    /**
     * This getter and the two directory getters below return resource strings unchanged, so any
     * path handling is left to the callers.
     */
    @JvmStatic
    @get:ApiEntry
    val logRootDir: String
        get() = AppContext.getContext().getString(R.string.LOG_ROOT_DIR)

    @JvmStatic
    @get:ApiEntry
    val extraLogRootDir: String
        get() = AppContext.getContext().getString(R.string.EXTRA_LOG_ROOT_DIR)

    @JvmStatic
    @get:ApiEntry
    val localChannelDir: String
        get() = AppContext.getContext().getString(R.string.LOCAL_CHANNEL_DIR)

}
