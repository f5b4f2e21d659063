/*
 * Fixed pair of controller and page that StateManager gives to each state, through which BaseState
 * reaches goNextState.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import androidx.fragment.app.FragmentActivity;

/**
 * What a state works with: its controller and the serving page.
 */
public class ServingContext {

    public final BaseServingController controller;
    public final FragmentActivity activity;

    public ServingContext(BaseServingController controller, FragmentActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
