/*
 * Builds a fresh parameter map for each click and passes it to BusinessApi.trackEvent.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.BusinessApi

/**
 * Home list clicks: event "hh_msg_item_ck" with the page and the message's statistics content.
 */
object HomeTrackUtil {

    @JvmStatic
    fun reportClick(page: String, statisticsContent: String?) {
        val params = HashMap<String, Any>()
        params["page"] = page
        // A null statistics content leaves the key out rather than sending null.
        statisticsContent?.let { params["statistics_content"] = it }
        BusinessApi.getInstance().trackEvent("hh_msg_item_ck", params)
    }
}
