/*
 * Base of the serving states; StateManager sets status and servingContext before calling onEnter.
 * onEnter logs and broadcasts the change that GoPickFragment refreshes on, and onBottomClick hands
 * its data to the controller's goNextState.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.ServingContext;

/**
 * One state of the serving flow, keyed by the order status it serves (1 picking up, 2 waiting,
 * 4 sending off). Entering it tells the pages that the order's status changed; its bottom button
 * moves the flow to the next state.
 */
public abstract class BaseState {

    public int status;
    public ServingContext servingContext;

    public int getStatus() {
        return status;
    }

    public void onEnter(Object data) {
        LogHolder.getLogger().info(getClass().getSimpleName() + " enter, status=" + status);
        BroadcastUtil.sendBroadcast("action_order_status_changed");
    }

    public void onExit() {
        LogHolder.getLogger().info(getClass().getSimpleName() + " exit");
    }

    public void onBottomClick(Object data) {
        // Relies on servingContext having been set by StateManager before entry.
        servingContext.controller.goNextState(data);
    }
}
