/*
 * Sends a voice assistant card-switch tracking event, attaching the order id only when one is
 * given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTracker

class VoiceAssistantOmegaUtil {

    companion object {

        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val map = mutableMapOf<String, Any>()
            // A null orderId leaves the map empty, but the event is still sent.
            orderId?.run {
                map["order_id"] = orderId
            }
            EventTracker.getInstance().trackEventWithParams("hh_voice_assistant_card_sw", map)
        }

    }

}
