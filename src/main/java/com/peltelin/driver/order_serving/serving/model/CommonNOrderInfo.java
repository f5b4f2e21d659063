/*
 * Adds a mutable status to BaseOrderInfo; BaseServingController advances it through 1, 2 and 4.
 */
package com.peltelin.driver.order_serving.serving.model;

import order.BaseOrderInfo;

/**
 * An order with its status (1 picking up, 2 waiting for the passenger, 4 sending off).
 */
public class CommonNOrderInfo extends BaseOrderInfo {

    public int mStatus;
}
