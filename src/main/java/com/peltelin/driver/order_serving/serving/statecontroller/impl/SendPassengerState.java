package com.peltelin.driver.order_serving.serving.statecontroller.impl;

/**
 * The state of sending the passenger off (status 4).
 */
public class SendPassengerState extends BaseState {
}
