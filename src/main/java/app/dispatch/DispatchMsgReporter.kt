/*
 * Sends a hh_receive_msg_sw tracking event for a received dispatch message, including whether it
 * was filtered and, when known, the current dispatch.
 */
package app.dispatch

import com.didi.sdk.business.api.TrackServiceHolder
import com.didi.sdk.tools.utils.TextUtil

object DispatchMsgReporter {

    fun report(dispatchId: String?, dispatchStatus: Int?, isFilter: Int,
               currentDispatchId: String?, currentDispatchStatus: Int?) {
        val params = HashMap<String, Any?>()
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // The current-dispatch fields are added only when present, so the event leaves them out
        // rather than sending empty values.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        if (currentDispatchStatus!=null) {
            params["current_dispatch_status"] = currentDispatchStatus
        }
        TrackServiceHolder.getTrackService().trackEvent("hh_receive_msg_sw", params)
    }
}
