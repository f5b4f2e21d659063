package com.peltelin.driver.order_serving.serving.statecontroller.impl;

/**
 * The state of picking up the passenger (status 1).
 */
public class GetPassengerState extends BaseState {
}
