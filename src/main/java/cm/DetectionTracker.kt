/*
 * Sends the state-detection row events through BusinessApi's trackEvent, with one event name for
 * shows and one for clicks.
 */
package cm

import com.didi.sdk.business.api.BusinessApi

/**
 * Show and click events of the state-detection rows: page (0 status, 1 detail), item id, button text.
 */
object DetectionTracker {

    @JvmStatic
    fun trackShow(page: Int, itemId: String?) {
        // orEmpty turns a null itemId into an empty string, so the map never holds null.
        BusinessApi.getInstance().trackEvent("hh_state_detection_item_sw", mapOf("page" to page, "item_id" to itemId.orEmpty()))
    }

    @JvmStatic
    fun trackClick(page: Int, itemId: String?, buttonText: String) {
        BusinessApi.getInstance().trackEvent(
            "hh_state_detection_item_ck",
            mapOf("page" to page, "item_id" to itemId.orEmpty(), "button_text" to buttonText)
        )
    }
}
