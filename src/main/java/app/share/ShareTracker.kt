/*
 * Sends four screenshot-share tracking events through BusinessApi, one per method. Each method
 * puts the page argument, which may be null, into a map under the key page and passes it with a
 * fixed event name.
 */
package app.share

import com.didi.sdk.business.api.BusinessApi

import java.util.HashMap

class ShareTracker {
    /**
     * The JvmStatic members let Java callers write ShareTracker.reportCardSwitch without going
     * through Companion.
     */
    companion object {

        @JvmStatic
        fun reportCardSwitch(page: String?) {
            // Each call builds a fresh map, so events never share parameter state.
            val map = HashMap<String, Any?>()
            map["page"] = page
            BusinessApi.getInstance().trackEvent("kf_screenshot_share_card_sw", map)
        }

        @JvmStatic
        fun reportCardCancel(page: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            BusinessApi.getInstance().trackEvent("kf_screenshot_share_cancel_ck", map)
        }

        @JvmStatic
        fun reportCardMoment(page: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            BusinessApi.getInstance().trackEvent("kf_screenshot_share_moment_ck", map)
        }

        @JvmStatic
        fun reportCardWechat(page: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            BusinessApi.getInstance().trackEvent("kf_screenshot_share_wechat_ck", map)
        }
    }
}
