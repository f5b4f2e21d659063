/*
 * Holds the instant order tab's state as LiveData and receives InstantOrderRequestManager's fetch
 * and grab callbacks. A fetch sets loading; every fetch outcome then writes orders and notice and
 * clears loading last, so a loading observer sees the finished list. The manager reads owner and
 * sortType through lambdas, so a change reaches the next request. Values are written with
 * setValue, so every callback must arrive on the main thread.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.OrderListView
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import mk.OrderStriver
import pk.RequestEnv
import pk.TouchEvent

/**
 * The instant order list tab: its orders (load more appends), whether a request runs, and the
 * notice shown instead of or over the list.
 */
class InstantOrderListViewModel : OrderSelectorActivity.TabViewModel(),
    OrderListView<InstantOrderListResponse.OrderInfo>, OrderStriver.GrabOrderCallback {

    val orders = MutableLiveData<List<BroadOrder>>(emptyList())
    val loading = MutableLiveData(false)
    val notice = MutableLiveData<String?>()
    var sortType = 0
    var owner: LifecycleOwner? = null

    /**
     * Built once with lambdas rather than values, so a later owner or sortType assignment needs no
     * rebuild; each request gets a fresh TouchEvent.
     */
    val requestManager = InstantOrderRequestManager(
        fetchLifecycleOwner = { owner },
        fetchTouchEvent = { TouchEvent() },
        fetchSortTYpe = { sortType },
        fetchDataCallback = this,
        grabOrderCallback = this
    )

    /**
     * Resolves strings through the application context, so a message can be built with no activity
     * alive; args fill the resource's format slots.
     */
    private fun text(id: Int, vararg args: Any) = BusinessApiProvider.instance().appContext.getString(id, *args)

    override fun onFetchStarted(reqEnv: RequestEnv) {
        loading.value = true
    }

    override fun onFetchCancelled(reqEnv: RequestEnv) {
        loading.value = false
    }

    override fun onNetError(reqEnv: RequestEnv) {
        loading.value = false
        notice.value = text(R.string.hh_orderselector_net_error)
    }

    override fun onOrders(reqEnv: RequestEnv, data: InstantOrderListResponse.OrderInfo) {
        val more = data.broadOrders.orEmpty()
        // Ten shown plus five loaded by load more gives fifteen, while a refresh with five gives
        // five; missing broadOrders count as an empty page.
        orders.value = if (reqEnv.operation == OperationType.PULL_TO_LOAD_MORE) orders.value.orEmpty() + more else more
        // The notice follows the whole list, so an empty load-more page under ten shown orders
        // still clears it.
        notice.value = if (orders.value.isNullOrEmpty()) text(R.string.hh_orderselector_empty) else null
        loading.value = false
    }

    override fun onEmpty(reqEnv: RequestEnv) {
        // An empty load-more reply keeps what is shown, and the notice is left as it was unless
        // the list is empty.
        if (reqEnv.operation != OperationType.PULL_TO_LOAD_MORE) orders.value = emptyList()
        if (orders.value.isNullOrEmpty()) notice.value = text(R.string.hh_orderselector_empty)
        loading.value = false
    }

    override fun onDisable(reqEnv: RequestEnv, disableInfo: InstantOrderListResponse.DisableInfo) {
        // Disable and online-status replies both blank the list and show the server's text; a null
        // text leaves no notice.
        orders.value = emptyList()
        notice.value = disableInfo.reason
        loading.value = false
    }

    override fun onOnlineStatus(reqEnv: RequestEnv, onlineStatus: InstantOrderListResponse.OnlineStatus) {
        orders.value = emptyList()
        notice.value = onlineStatus.text
        loading.value = false
    }

    override fun onGrabSucceed(order: BroadOrder) {
        // Drops every order with the grabbed oid without refetching; loading is left as it is.
        orders.value = orders.value.orEmpty().filter { it.oid != order.oid }
        notice.value = text(R.string.hh_orderselector_grabbed, order.oid)
    }

    override fun onGrabFailed(order: BroadOrder, errno: Int, errmsg: String?) {
        // A null errmsg clears any notice before requestOnGrabFailed runs.
        notice.value = errmsg
        requestManager.requestOnGrabFailed()
    }

    override fun onCleared() {
        requestManager.release()
    }
}
