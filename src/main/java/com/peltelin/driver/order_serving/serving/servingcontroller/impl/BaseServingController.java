/*
 * Drives one serving page. It owns the StateManager, the OrderPoller and the ServingContext handed
 * to each state, while subclasses register the states and receivers; startServing only calls
 * initStates. goNextState advances the current order through nextStatus. At the end it exits the
 * state, removes the order with notification, broadcasts the finish, and closes the page when
 * OrderCache has no current order left.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * The serving flow of the serving page: its states, the order poller and the page's broadcasts.
 * The next state follows the order's status: 1 picking up, 2 waiting, 4 sending off; after 4
 * the order is done, leaves the cache and action_order_finish_success is sent (the carpool page
 * then serves its route plan's next order).
 */
public abstract class BaseServingController {

    public final FragmentActivity mContext;
    public final StateManager stateMgr = new StateManager();
    public final OrderPoller orderPoller = new OrderPoller();
    public final ServingContext servingContext;

    public BaseServingController(FragmentActivity context) {
        mContext = context;
        servingContext = new ServingContext(this, context);
    }

    public void startServing(Intent intent) {
        initStates();
    }

    /** Moves the current order to the next status and its state. */
    public void goNextState(Object result) {
        // Needs both a current order and a live state; with either missing, a bottom click does
        // nothing.
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        BaseState state = stateMgr.getCurrentState();
        if (order == null || state == null) {
            return;
        }
        // The step comes from the state's status, not the order's mStatus; a state of 2, for
        // example, gives 4 whatever the order holds.
        int next = nextStatus(state.getStatus());
        if (next < 0) {
            // The done order's state is left: the next order's state comes with the route plan.
            stateMgr.exit();
            // Removing with notify also makes the last stored order current, and the check below
            // reads that.
            OrderCache.getInstance().removeOrder(order.mOrderId, true);
            BroadcastUtil.sendBroadcast("action_order_finish_success");
            // The page closes only when no order is left current; with a carpool order remaining,
            // it stays open.
            if (OrderCache.getInstance().getCurrentOrder() == null) {
                finishServing();
            }
            return;
        }
        // The order is updated before the switch, so anything that reacts to the new state's
        // broadcast reads the new status.
        order.mStatus = next;
        stateMgr.switchState(next, result, servingContext);
    }

    /** 1 -> 2 -> 4 -> done (-1). */
    public static int nextStatus(int status) {
        switch (status) {
            case 1:
                return 2;
            case 2:
                return 4;
            default:
                // Any other status ends the order, including 4 and unknown ones such as 0 or 3.
                return -1;
        }
    }

    public void exitServing() {
        // Cancels the poller, drops the receivers, then leaves the current state without entering
        // another.
        orderPoller.stop();
        unregisterReceiver();
        stateMgr.exit();
    }

    /** Ends serving: the flow stops, serving is off when no order is left, the page closes. */
    public void finishServing() {
        exitServing();
        ServingUtil.stopServingIfNoOrder();
        if (mContext != null) {
            mContext.finish();
        }
    }

    protected abstract void registerReceiver();

    protected abstract void unregisterReceiver();

    protected abstract void initStates();
}
