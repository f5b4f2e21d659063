/*
 * Allows only one order grab at a time and forwards its outcome. grabOrder stores the api and the
 * tag that api.grab returns. The tag stays non-null while the grab is in flight, and both response
 * paths clear it before deciding whether to report. cancel uses the stored api to cancel the
 * request by that tag.
 */
package mk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import pk.TouchEvent

/**
 * Takes one order at a time: while a grab is in flight (striving) no other starts. The result
 * reaches the callback unless the owner is destroyed or the grab was cancelled.
 */
class OrderStriver(private val callback: GrabOrderCallback) {

    interface GrabOrderCallback {
        fun onGrabSucceed(order: BroadOrder)

        fun onGrabFailed(order: BroadOrder, errno: Int, errmsg: String?)
    }

    /**
     * Non-null exactly from a started grab until its response or a cancel; isStriving reads it.
     */
    private var tag: Any? = null
    private var api: OrderApi? = null

    fun isStriving() = tag != null

    fun grabOrder(owner: LifecycleOwner, order: BroadOrder, touch: TouchEvent, api: OrderApi, extra: Map<String, Any>?) {
        // A second call while a grab is in flight is dropped silently, and no callback fires for
        // its order.
        if (isStriving()) return
        this.api = api
        tag = api.grab(order, touch, extra, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                // Cleared before the lifecycle check, so a destroyed owner still frees the striver
                // for the next grab.
                tag = null
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                // Only errno 0 counts as success; a null response fails with errno -1, the same as
                // in the error path.
                if (response != null && response.errno == 0) callback.onGrabSucceed(order)
                else callback.onGrabFailed(order, response?.errno ?: -1, response?.errmsg)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                tag = null
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    callback.onGrabFailed(order, response?.errno ?: -1, response?.errmsg)
                }
            }
        })
    }

    fun cancel() {
        tag?.let { api?.cancelRequest(it) }
        tag = null
    }
}
