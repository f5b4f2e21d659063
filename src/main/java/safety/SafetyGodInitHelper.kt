/*
 * Sets up the SafetyGod SDK at startup. It picks a style from the package type, supplies
 * coordinates from LocationService, sends opened URLs to SchemeRouter, and sets camera permission
 * tip text to match the style.
 */
package safety

import annotations.ApiEntry
import android.content.Context
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.api.SchemeRouter
import com.peltelin.driver.R
import safetyapi.LocationInfo
import safetyapi.SafetyCallback
import org.json.JSONObject
import safetysdk.SafetyGod
import w80.AppConfig

object SafetyGodInitHelper {
    private const val TAG = "SafetyGodInitHelper"
    private const val URL = "https://security.driver-platform.example"

    @ApiEntry
    @JvmStatic
    fun initialize(context: Context) {
        // Style is 1 for the driver package and 4 otherwise. The same value later chooses which
        // camera tips string is used.
        val style = if (AppConfig.isDriverPackage) 1 else 4
        LogHolder.getLogger().info(TAG, "style is:$style")
        SafetyGod.initSdk(context, object : LocationInfo {
            // The coordinates are read from LocationService each time the SDK asks, not stored at
            // init.
            override fun getLat(): Double {
                return LocationService.getInstance().latitude
            }

            override fun getLng(): Double {
                return LocationService.getInstance().longitude
            }

            // No order id is ever supplied, so the SDK always gets an empty string.
            override fun getOrderId(): String {
                return ""
            }
        }, URL, style)

        SafetyGod.setCallback(object : SafetyCallback {
            // JSON messages from the SDK are ignored.
            override fun onMessage(jsonObject: JSONObject) {}

            override fun onOpenUrl(url: String) {
                // The context passed to initialize is captured and reused for every URL opened.
                SchemeRouter.getInstance().open(context, url)
            }

        })
        val cameraTips =
            if (style == 1) context.getString(R.string.kf_camera_permission_tips_window_content) else context.getString(
                R.string.hh_camera_permission_tips_window_content
            )
        SafetyGod.setCameraTips(cameraTips)
    }
}
