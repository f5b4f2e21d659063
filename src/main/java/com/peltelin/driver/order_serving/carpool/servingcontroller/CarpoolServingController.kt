/*
 * Drives the serving flow for a shared-ride trip by keeping the state machine in step with the
 * cached orders and the server route plan. startServing asks for a route plan, starts the order
 * poller when orders are unfinished and registers the broadcast receiver. Each broadcast is routed
 * to an order-state query, a new route plan query or the current state's bottom-click handler. A
 * route plan result picks the order to serve from the plan's first entry, or else from the local
 * order status, and then switches among states 1, 2 and 4. Shared state lives in the OrderCache
 * singleton and in the list stored by RoutePlanUtil.
 */
package com.peltelin.driver.order_serving.carpool.servingcontroller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.OrderServingClient
import com.peltelin.driver.order_serving.ServingOmegaUtil
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.statecontroller.SeatWaitPassengerState
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.BaseServingController
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.util.StringUtil

/**
 * [拼车服务]
 */
class CarpoolServingController(context: FragmentActivity) : BaseServingController(context) {

    /**
     * One instance is reused for every order-state query made by requestOrderState.
     */
    private val mRequestHttpBiz: RequestHttpBiz = RequestHttpBiz()

    /**
     * With no current order this returns before registering the receiver, so no broadcast is
     * handled until serving starts again.
     */
    override fun startServing(intent: Intent?) {
        super.startServing(intent)
        LogHolder.getLogger().info("CarpoolServingController startServing")
        val order = OrderCache.getInstance().currentOrder
        if (order == null) {
            return
        }
        // The route plan request is asynchronous; its result later reaches chooseOrderByRoutePlan
        // with queryAgain set to false.
        queryRoutePlan()

        if (OrderCache.getInstance().hasTravel(order.travelId())) {
            ServingUtil.startServing(order)
        }

        // The poller runs only while some order of the travel is below status 4; realGoNextState
        // stops it once none remain.
        if (hasUnfinishedOrders()) {
            LocationService.getInstance().requestLocation(1000L)
            orderPoller.start()
        }
        registerReceiver()
    }

    /**
     * 当前行程中是否还有未完成的订单
     */
    private fun hasUnfinishedOrders(): Boolean {
        val curOrder = OrderCache.getInstance().currentOrder
        if (curOrder != null && !TextUtils.isEmpty(curOrder.mOrderId)) {
            val orders = OrderCache.getInstance().getOrdersOf(curOrder.travelId())
            for (order in orders) {
                // Status 1 or 2 counts as unfinished and 4 or above does not; a missing current
                // order or an empty order id gives false.
                if (order.mStatus < 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Every action waits for a current order and a non-empty action; a travel with no cached
     * orders ends serving before any action is handled.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val curOrder = OrderCache.getInstance().currentOrder
            if (curOrder == null) {
                return
            }
            if (StringUtil.isEmpty(intent.action)) {
                return
            }

            if (!isTravelAlive(curOrder.travelId())) {
                finishServing()
                return
            }

            // params_oid is read once here but used only by the cancel and error branches.
            val oid = intent.getStringExtra("params_oid")
            LogHolder.getLogger().info("CarpoolServingController mReceiver state = " + intent.action + "， status = " + curOrder.mStatus)
            when (intent.action) {
                "action.query.orderstate" -> {
                    requestOrderState(curOrder)
                }

                "action_order_bottom_click" -> {
                    // The bottom click is passed to whatever state is current, with a null
                    // argument; nothing happens when no state is set.
                    stateMgr.currentState?.onBottomClick(null)
                }

                "action_order_finish_success",
                "action_route_plan_query",
                "action_order_change_route" -> {
                    queryRoutePlan()
                }

                "action_order_cancel_by_passenger",
                "action_order_canceled_by_driver",
                "action_order_status_error" -> {
                    if (StringUtil.isEmpty(oid)) {
                        return
                    }
                    //产生变化的乘客oid不包含当前订单的oid
                    if (!oid!!.contains(curOrder.mOrderId!!)) {
                        BroadcastUtil.sendBroadcast("action_refresh_passenger_card_view")
                    } else {
                        queryRoutePlan()
                    }
                }
            }
        }
    }

    private fun isTravelAlive(travelId: String?): Boolean {
        // An empty travel id counts as alive, so the receiver goes on; otherwise at least one
        // cached order of that travel is needed.
        return StringUtil.isEmpty(travelId)|| OrderCache.getInstance().countOrders(travelId) > 0
    }

    private fun handleOrderStates(stateResponse: NOrderStateResponse?) {
        if (stateResponse != null && stateResponse.errno == 0) {
            if (stateResponse.mData != null) {
                if (StringUtil.isNotEmpty(stateResponse.mData.orders)) {
                    val orders = stateResponse.mData.orders
                    for (nOrderState in orders!!) {
                        // An order is illegal when mIsLegal is 0, or when it is 1 with status
                        // above 4. For example, legal 1 with status 5 is removed, legal 1 with
                        // status 4 is kept, and any other mIsLegal value is never removed.
                        if (nOrderState.mIsLegal == 0 ||
                                (nOrderState.mIsLegal == 1 && nOrderState.mOrderStatus > 4)) {
                            handleOrderStatusIllegal(nOrderState.oid)
                        }
                    }
                }
            }
        }
    }

    private fun handleOrderStatusIllegal(oid: String?) {
        if (StringUtil.isEmpty(oid)) {
            return
        }
        // Tracking happens even when the order is not in the local cache.
        ServingOmegaUtil.trackOrderStatusIllegal(oid)
        val order = OrderCache.getInstance().getOrderById(oid)
        if (order != null) {
            // The order is removed before the broadcast is sent. The broadcast reaches this
            // controller's own receiver, which then refreshes the card, queries the route plan or
            // ends serving if the travel has no orders left.
            OrderServingClient.removeOrder(oid, false)
            BroadcastUtil.sendBroadcast("action_order_status_error") { intent: Intent -> intent.putExtra("params_oid", oid) }
        }
    }

    override fun exitServing() {
        super.exitServing()
        LogHolder.getLogger().info("CarpoolServingController exitServing")
    }

    /**
     * With no current state this returns without calling super. After leaving state 1 or 2, the
     * order to serve is chosen again from the route plan, with one re-query allowed.
     */
    override fun goNextState(result: Any?) {
        LogHolder.getLogger().info("CarpoolServingController will goNextState")
        val iState = stateMgr.currentState ?: return
        super.goNextState(result)
        // iState is the state captured before super switched states, so its status is that of the
        // state being left.
        val targetStatus = iState.status
        if (targetStatus == 1 || targetStatus == 2) {
            chooseOrderByRoutePlan()
        }
    }

    private fun realGoNextState(targetStatus: Int) {
        LogHolder.getLogger().info("CarpoolServingController realGoNextState")
        stateMgr.switchState(targetStatus, null, servingContext)
        // The poller stops only on a switch to state 4 when no order of the travel is still below
        // status 4.
        if (targetStatus == 4 && !hasUnfinishedOrders()) {
            orderPoller.stop()
        }
    }

    /**
     * 以订单自己的状态为标准
     */
    private fun chooseOrderByLocalOrderStatus() {
        LogHolder.getLogger().info("CarpoolServingController choseOrderByLocalOrderStatus")
        val curOrder = OrderCache.getInstance().currentOrder
        if (curOrder == null) {
            return
        }
        val targetOrder = OrderCache.getInstance().getOrderById(curOrder.mOrderId)
        // The order is looked up again in the cache by id, and only statuses 1, 2 and 4 can drive
        // a switch, since those are the only states registered.
        if (targetOrder != null && isSwitchableStatus(targetOrder.mStatus)) {
            val targetStatus = targetOrder.targetStatus
            val currentState = stateMgr.currentState
            if (currentState == null) { //外部进入，当前state未初始化，直接切换即可
                realGoNextState(targetStatus)
                return
            }
            if (targetStatus != currentState.status) { // 状态不同时才切换
                realGoNextState(targetStatus)
            }
            // This log line runs whether or not a switch happened.
            LogHolder.getLogger().info("CarpoolServingController  choseOrderContinue:$targetStatus")
        } else {
            // When the current order is gone or not switchable, the first order of the travel is
            // tried. If that is the current order itself, changeToOtherOrder returns and nothing
            // changes; with no orders left, serving ends.
            val orderList = OrderCache.getInstance().getOrdersOf(curOrder.travelId())
            if (orderList != null && orderList.isNotEmpty()) {
                changeToOtherOrder(orderList[0])
            } else {
                finishServing()
            }
        }
    }

    /**
     * 是否为可切换的订单状态
     */
    private fun isSwitchableStatus(orderStatus: Int): Boolean {
        // These are the same values registered in initStates; for example, status 3 returns false.
        when (orderStatus) {
            1, 2, 4 -> return true
        }
        return false
    }

    /**
     * 查询服务器routePlan
     */
    private fun queryRoutePlan() {
        val curOrder = OrderCache.getInstance().currentOrder
        if (curOrder == null) {
            return
        }
        if (StringUtil.isEmpty(curOrder.travelId())) {
            return
        }
        // A new RoutePlanUtil is made per query; the result is read afterwards through the static
        // getRoutePlanList, not through this instance.
        val routePlanUtil = RoutePlanUtil()
        routePlanUtil.requestRoutePlan(mContext, curOrder.travelId(),
                object : RoutePlanUtil.RoutePlanListener {
                    override fun onRoutePlanResult(routePlanList: List<NRoutePlanData>?) {
                        // The list passed in is ignored. Passing false means that a plan which is
                        // still empty or mismatched falls back to local status instead of querying
                        // again, so each query makes one decision.
                        chooseOrderByRoutePlan(queryAgain = false)
                    }
                })
    }

    /**
     * 根据服务器routePlan确定订单状态
     * queryAgain false (a fresh plan's answer): a plan that is still unusable leaves the choice to
     * the local order status instead of asking once more.
     */
    private fun chooseOrderByRoutePlan(queryAgain: Boolean = true) {
        LogHolder.getLogger().info("CarpoolServingController choseOrderByRoutePlan")
        val curOrder = OrderCache.getInstance().currentOrder
        if (curOrder == null) {
            return
        }
        val routePlanList = RoutePlanUtil.getRoutePlanList()
        if (routePlanList == null || routePlanList.isEmpty()) {
            LogHolder.getLogger().info("CarpoolServingController RoutePlan list empty")
            // An empty or null route plan triggers a fresh query; if its result is still unusable
            // the local order status decides.
            if (queryAgain) queryRoutePlan() else chooseOrderByLocalOrderStatus()
            return
        } else {
            // 本地不存在该订单
            val targetOrder = OrderCache.getInstance().getOrderById(routePlanList.first().oid)
            if (targetOrder == null) {
                LogHolder.getLogger().info("CarpoolServingController local orderList not same oid")
                // The route plan names an order missing from the cache, so the plan is fetched
                // again; if the mismatch lasts, the local order status decides.
                if (queryAgain) queryRoutePlan() else chooseOrderByLocalOrderStatus()
            } else {
                if (curOrder.mOrderId != null && curOrder.mOrderId == routePlanList.first().oid) { //如果当前state的oid，在routePlan有信息，不切换state
                    LogHolder.getLogger().info("CarpoolServingController RoutePlan no change")
                    chooseOrderByLocalOrderStatus() // routePlan接口没有返回变化，以订单表订单状态为准
                } else {
                    // The plan's first entry names another cached order, so serving moves to it.
                    changeToOtherOrder(targetOrder)
                }
            }
        }
    }

    /**
     * 如果并单数据和当前订单不一致，切换到其他订单
     * @param targetOrder
     */
    private fun changeToOtherOrder(targetOrder: NOrderInfo) {
        LogHolder.getLogger().info("CarpoolServingController changeToOtherOrder targetOid = " + targetOrder.mOrderId + "，targetOrderStatus = " + targetOrder.mStatus)
        val curOrder = OrderCache.getInstance().currentOrder
        // 仍然是当前订单
        if (TextUtils.equals(targetOrder.mOrderId, curOrder?.mOrderId)) {
            return
        }
        // The cache is updated before the switch so the new state sees the target order as
        // current.
        OrderCache.getInstance().updateOrder(targetOrder)
        realGoNextState(targetOrder.targetStatus)
    }

    private fun requestOrderState(order: NOrderInfo?) {
        if (order == null || StringUtil.isEmpty(order.mOrderId)
                || StringUtil.isEmpty(order.travelId())) {
            return
        }
        // The id sent is the one OrderCache keeps for the travel, not necessarily the order's own
        // mOrderId.
        val orderId = OrderCache.getInstance().getTravelOrderId(order.travelId())
        mRequestHttpBiz.queryOrderState(orderId,object: NetRequestCallbackAdapter<NOrderStateResponse>() {
            override fun onReceiveResponse(s: String?, nOrderStateResponse: NOrderStateResponse?) {
                handleOrderStates(nOrderStateResponse)
            }
        })
    }

    override fun registerReceiver() {
        // These eight actions are exactly the ones handled by the when block in mReceiver.
        val filter = IntentFilter().apply {
            addAction("action_order_bottom_click")        // 底部按钮点击
            addAction("action_order_canceled_by_driver") // 司机取消
            addAction("action_order_cancel_by_passenger")  // 乘客取消
            addAction("action_order_finish_success")  // 订单完成
            addAction("action_order_status_error")  // 订单异常
            addAction("action.query.orderstate")  // 查询订单状态
            addAction("action_route_plan_query")  // 查询服务器routePlan
            addAction("action_order_change_route")  // 路线变更
        }
        BroadcastUtil.registerReceiver(mReceiver, filter)
    }

    override fun unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    /**
     * With no current order, serving ends and no state is registered.
     */
    override fun initStates() {
        if (OrderCache.getInstance().currentOrder == null) {
            finishServing()
            return
        }

        // The keys 1, 2 and 4 are the values used as targetStatus in realGoNextState and accepted
        // by isSwitchableStatus.
        stateMgr.registerState(1, GetPassengerState::class.java) // 接乘客
        stateMgr.registerState(2, SeatWaitPassengerState::class.java)
        stateMgr.registerState(4, SendPassengerState::class.java)// 送乘客
    }

}
