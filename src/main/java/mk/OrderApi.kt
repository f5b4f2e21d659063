/*
 * Builds the instant order list requests and the grab request for one tab. Every call creates a
 * fresh tag object; cancelRequest puts that tag in a concurrent set, and the reply path removes it
 * and drops the reply if it was there. One page counter is shared by all list calls on this
 * instance.
 */
package mk

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import pk.TouchEvent
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The order list requests of a tab to the backend. Load more asks for the next page, every other
 * request for the first. Each returns a tag; a cancelled tag's reply is dropped.
 */
class OrderApi(private val tabType: OrderTabType) {

    val apiName = "dGetInstantOrderList"

    /**
     * Tags are plain objects, so they match by identity only; each reply removes its own tag,
     * which keeps a cancel made before the reply from lingering.
     */
    private val cancelled = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())

    @Volatile
    private var page = 0

    fun firstIn(scene: RequestScene, touch: TouchEvent?, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, 0, touch, false, cb)

    fun sortTypeChanged(scene: RequestScene, sortType: Int, touch: TouchEvent, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, sortType, touch, false, cb)

    fun loadMore(scene: RequestScene, sortType: Int, touch: TouchEvent, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, sortType, touch, true, cb)

    fun pullToRefresh(scene: RequestScene, sortType: Int, touch: TouchEvent, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, sortType, touch, false, cb)

    fun autoRefresh(scene: RequestScene, sortType: Int, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, sortType, null, false, cb)

    fun grabFailed(scene: RequestScene, sortType: Int, cb: NetRequestCallback<InstantOrderListResponse>) =
        fetch(scene, sortType, null, false, cb)

    /**
     * Only the reply of the request that returned this tag is dropped; other requests are
     * unaffected.
     */
    fun cancelRequest(tag: Any) {
        cancelled.add(tag)
    }

    private fun fetch(scene: RequestScene, sortType: Int, touch: TouchEvent?, more: Boolean,
                      cb: NetRequestCallback<InstantOrderListResponse>): Any {
        val tag = Any()
        // For example, after pages 0 and 1 have loaded, page is 1, so loadMore asks for page 2 and
        // every other call asks for page 0.
        val next = if (more) page + 1 else 0
        val param = NetParam.Builder().api(apiName).param("tab", tabType.name).param("scene", scene.name)
            .param("sort_type", sortType).param("page", next).param("operate_type", touch?.operateType ?: 0)
            .param("online", if (OnlineStateBusinessService.getInstance().isOnline) 1 else 0)
            .param("city_id", LocationService.getInstance().cityId).build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<InstantOrderListResponse> {
            override fun onReceiveResponse(id: String?, response: InstantOrderListResponse?) {
                // A cancelled reply is dropped before page is touched.
                if (cancelled.remove(tag)) return
                // page moves only on errno 0, so after a failed load more the next one asks for
                // the same page again.
                if (response?.errno == 0) page = next
                cb.onReceiveResponse(id, response)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                if (!cancelled.remove(tag)) cb.onReceiveError(id, response)
            }
        })
        return tag
    }

    /** Asks to take the order; the reply comes on the main thread. */
    fun grab(order: BroadOrder, touch: TouchEvent, extra: Map<String, Any>?, cb: NetRequestCallback<BaseNetResponse>): Any {
        val tag = Any()
        val builder = NetParam.Builder().api("dGrabOrder").param("oid", order.oid)
            .param("operate_type", touch.operateType).threadType(ThreadType.MAIN)
        // Extra pairs are added after oid and operate_type.
        extra?.forEach { (k, v) -> builder.param(k, v) }
        // Grab tags share the cancelled set, so cancelRequest drops grab replies too; the page
        // counter is never touched here.
        NetRequestManager.getInstance().sendRequest(builder.build(), object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                if (!cancelled.remove(tag)) cb.onReceiveResponse(id, response)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                if (!cancelled.remove(tag)) cb.onReceiveError(id, response)
            }
        })
        return tag
    }
}
