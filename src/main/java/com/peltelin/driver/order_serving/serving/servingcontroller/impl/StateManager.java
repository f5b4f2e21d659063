/*
 * Maps statuses to state classes and holds the one live state instance. switchState builds a fresh
 * instance by reflection on every switch, sets its status and context, leaves the old state and
 * enters the new one.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import com.didi.sdk.business.api.LogHolder;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;

import java.util.HashMap;
import java.util.Map;

/**
 * The serving states by status and the one the flow is in.
 */
public class StateManager {

    /**
     * Registering a status again replaces its class.
     */
    private final Map<Integer, Class<? extends BaseState>> states = new HashMap<>();
    private BaseState currentState;

    public BaseState getCurrentState() {
        return currentState;
    }

    public void registerState(int status, Class<? extends BaseState> state) {
        states.put(status, state);
    }

    /** Leaves the current state and enters a new one of the status; a status with no state is ignored. */
    public void switchState(int status, Object data, ServingContext servingContext) {
        Class<? extends BaseState> type = states.get(status);
        if (type == null) {
            LogHolder.getLogger().info("StateManager no state for status " + status);
            return;
        }
        BaseState next;
        try {
            // Needs an accessible no-argument constructor; a failure is rethrown as
            // IllegalStateException and leaves the old state current.
            next = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make " + type, e);
        }
        next.status = status;
        next.servingContext = servingContext;
        // The old state is left only once the new one is built, and the new one becomes current
        // before onEnter, so code run from onEnter sees it as current.
        exit();
        currentState = next;
        next.onEnter(data);
    }

    public void exit() {
        if (currentState != null) {
            currentState.onExit();
            currentState = null;
        }
    }
}
