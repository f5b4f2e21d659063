package com.peltelin.driver.order_serving.carpool.statecontroller;

import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;

/**
 * The carpool state of waiting for the passenger at the pick-up point (status 2).
 */
public class SeatWaitPassengerState extends BaseState {
}
