/*
 * Fetches instant orders for a list view and grabs orders on request. Each public request method
 * records the scene, builds a RequestEnv, asks cancelIfBusy whether to skip, then points the
 * shared FetchDataListener at that env and stores the handle from OrderApi in mRequestTag. The
 * listener posts the outcome through Schedulers, clears the tag, and routes it by errno to the
 * OrderListView callbacks. Because a non-null tag blocks new requests, at most one fetch started
 * here is pending at a time. release cancels that fetch and the OrderStriver.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.OrderListView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.util.NetUtils
import mk.OrderApi
import mk.OrderStriver
import pk.RequestEnv
import pk.TouchEvent

class InstantOrderRequestManager @JvmOverloads constructor(
	private val api: OrderApi = OrderApi(OrderTabType.HH_SELECTOR),
	private val fetchLifecycleOwner: () -> LifecycleOwner?,
	private val fetchTouchEvent: () -> TouchEvent,
	private val fetchSortTYpe: () -> Int,
	private val fetchDataCallback: OrderListView<InstantOrderListResponse.OrderInfo>,
	private val grabOrderCallback: OrderStriver.GrabOrderCallback
) {

	companion object {
		private const val TAG = "InstantOrderRequestManager -> "
	}

	/**
	 * Shared with cancelIfBusy: while it reports striving, every fetch is skipped.
	 */
	private var mOrderStriver = OrderStriver(grabOrderCallback)

	/**
	 * Read by refreshByLatestScene to choose between a first-in request and a pull-to-refresh;
	 * requestOnLoadMore leaves it unchanged.
	 */
	private var mLatestRequestScene = RequestScene.FIRST_IN

	/**
	 * Handle of the pending request; while non-null it blocks new fetches until the listener
	 * clears it or release cancels it.
	 */
	private var mRequestTag: Any? = null

	/**
	 * Returns true when the caller must stop. Checks run in the order pending, striving, network,
	 * so a request made while one is pending is reported as cancelled even when offline.
	 * onFetchStarted is sent only when all three pass.
	 */
	private fun cancelIfBusy(reqEnv: RequestEnv): Boolean {
		return when {// 正在请求, 忽略
			mRequestTag != null -> {
				LogHolder.getLogger().info(TAG, "cancel fetchData (is fetching data)")
				fetchDataCallback.onFetchCancelled(reqEnv)
				true
			}// 正在抢单, 忽略
			mOrderStriver.isStriving() -> {
				LogHolder.getLogger().info(TAG, "cancel fetchData (is striving)")
				fetchDataCallback.onFetchCancelled(reqEnv)
				true
			}// 无网络, 忽略
			NetUtils.isNetworkAvailable(BusinessApiProvider.instance().appContext).not() -> {
				LogHolder.getLogger().info(TAG, "cancel fetchData (net err)")
				fetchDataCallback.onNetError(reqEnv)
				true
			}
			else -> {
				fetchDataCallback.onFetchStarted(reqEnv)
				false
			}
		}
	}

	/**
	 * One listener is reused for every request; its lambda clears mRequestTag so the next request
	 * can proceed.
	 */
	private var mRequestListener = FetchDataListener(fetchDataCallback) { mRequestTag = null }

	class FetchDataListener(
		var callback: OrderListView<InstantOrderListResponse.OrderInfo>,
		val resetReqTag: () -> Unit
	) : NetRequestCallback<InstantOrderListResponse> {

		/**
		 * Assigned by each request method just before the api call, so callbacks report the env of
		 * the request that is pending.
		 */
		lateinit var reqEnv: RequestEnv

		override fun onReceiveResponse(id: String?, result: InstantOrderListResponse?) {
			// Posted with zero delay, so the tag reset and view callbacks run as a task queued
			// through Schedulers.
			Schedulers.postDelayed({
				resetReqTag()

				// A null result gives a null errno and falls to the else branch, which then calls
				// onEmpty. Each branch also falls back to onEmpty when its payload is missing, for
				// example SUCCESS with a null orderInfo.
				when (result?.errno) {
					ErrorCode.SUCCESS.code -> result.orderInfo?.let {
						// The order info is copied, and each broad order in the copy gets
						// mPullType 4 before it reaches the view.
						callback.onOrders(reqEnv, it.copyOrderInfo().also {
							it.broadOrders?.forEach { it.mPullType = 4 }
						})
					} ?: callback.onEmpty(reqEnv)
					ErrorCode.DISALLOW.code -> result.orderInfo?.disableInfo?.let {
						callback.onDisable(reqEnv, it)
					} ?: callback.onEmpty(reqEnv)
					else -> result?.orderInfo?.onlineStatusResponse?.let {
						callback.onOnlineStatus(reqEnv, it)
					} ?: callback.onEmpty(reqEnv)
				}

			}, 0L)
		}

		override fun onReceiveError(id: String?, response: BaseNetResponse?) {
			Schedulers.postDelayed({
				// Errors also clear the tag first; otherwise every later request would be
				// cancelled as busy.
				resetReqTag()

				callback.onNetError(reqEnv)
			}, 0L)
		}
	}

	fun requestFirstIn(securityReportInfo: TouchEvent? = null) {
		mLatestRequestScene = RequestScene.FIRST_IN
		val reqEnv = RequestEnv(RequestScene.FIRST_IN, OperationType.FIRST_IN)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnFirstIn2  ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		mRequestTag = api.firstIn(
			reqEnv.scene,
			securityReportInfo,
			mRequestListener
		)
	}

	fun requestSortTypeChanged(sortType: Int) {
		mLatestRequestScene = RequestScene.REFRESH_MANUAL
		val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.SORT_TYPE_CHANGED)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnSortTypeChanged2 $sortType   ~  ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		// The event from fetchTouchEvent is changed in place to operateType 3 before it is sent.
		mRequestTag = api.sortTypeChanged(reqEnv.scene, sortType, fetchTouchEvent().also { it.operateType = 3 }, mRequestListener)
	}

	fun requestOnLoadMore() {
		val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_LOAD_MORE)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnLoadMore2  ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		mRequestTag = api.loadMore(
			reqEnv.scene,
			fetchSortTYpe(),
			fetchTouchEvent(),
			mRequestListener
		)
	}

	/**
	 * Repeats the request of the latest scene.
	 */
	fun refreshByLatestScene(isTigerByPullRefresh: Boolean = false) {
		// operateType becomes 1 when triggered by pull refresh and 2 otherwise. Any scene other
		// than FIRST_IN, including REFRESH_AUTO, is repeated as a pull-to-refresh.
		when (mLatestRequestScene) {
			RequestScene.FIRST_IN ->
				requestFirstIn(fetchTouchEvent().also { it.operateType = if (isTigerByPullRefresh) 1 else 2 })
			else ->
				requestPullToRefresh(fetchTouchEvent().also { it.operateType = if (isTigerByPullRefresh) 1 else 2 })
		}
	}

	fun requestPullToRefresh(securityReportInfo: TouchEvent? = null) {
		mLatestRequestScene = RequestScene.REFRESH_MANUAL
		val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_REFRESH)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnPullToRefresh2  ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		// Without a passed event, the fetched one is sent with operateType 1.
		mRequestTag = api.pullToRefresh(
			reqEnv.scene,
			fetchSortTYpe(),
			securityReportInfo ?: fetchTouchEvent().also { it.operateType = 1 },
			mRequestListener
		)
	}

	fun requestAutoRefresh() {
		mLatestRequestScene = RequestScene.REFRESH_AUTO
		val reqEnv = RequestEnv(RequestScene.REFRESH_AUTO, OperationType.AUTO_REFRESH)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnAutoRefresh2  ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		// Unlike the manual requests, auto refresh sends no touch event.
		mRequestTag = api.autoRefresh(
			reqEnv.scene,
			fetchSortTYpe(),
			mRequestListener
		)
	}

	fun requestOnGrabFailed() {
		// Recorded as REFRESH_AUTO, so a later refreshByLatestScene repeats it as a
		// pull-to-refresh.
		mLatestRequestScene = RequestScene.REFRESH_AUTO
		val reqEnv = RequestEnv(RequestScene.REFRESH_AUTO, OperationType.ORDER_GRAB_FAIL)

		if (cancelIfBusy(reqEnv)) {
			return
		}

		LogHolder.getLogger().info(TAG, "requestOnGrabFailed2 ${reqEnv.scene}")

		mRequestListener.reqEnv = reqEnv

		mRequestTag = api.grabFailed(
			reqEnv.scene,
			fetchSortTYpe(),
			mRequestListener
		)
	}

	fun grabOrder(broadOrder: BroadOrder, cheatModel: TouchEvent) {
		LogHolder.getLogger().info(TAG, "grabOrder")
		val lifecycleOwner = fetchLifecycleOwner()
		// The grab goes ahead only when the owner exists and is at least STARTED. Otherwise
		// neither callback is told, and only a log line is written.
		if (lifecycleOwner != null && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			mOrderStriver.grabOrder(
				lifecycleOwner,
				broadOrder,
				cheatModel,
				api,
				null
			)
			return
		}
		LogHolder.getLogger().info(TAG, "grabOrder fail, lifecycleOwner=$lifecycleOwner currentState=${lifecycleOwner?.lifecycle?.currentState}")
	}

	fun isStriving(): Boolean {
		return mOrderStriver.isStriving()
	}

	fun getApiName(): String {
		return api.apiName
	}

	fun release() {
		LogHolder.getLogger().info(TAG, "release")
		// Clearing the tag after cancelling lets a later request start; otherwise cancelIfBusy
		// would skip it.
		mRequestTag?.let { api.cancelRequest(it); mRequestTag = null }
		mOrderStriver.cancel()
	}
}
