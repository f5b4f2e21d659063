package com.peltelin.driver.order_serving.serving.model;

/**
 * An order the driver serves: its id and its status (1 picking up, 2 waiting for the passenger,
 * 4 sending off).
 */
public class NOrderInfo {

    public String mOrderId;
    public int mStatus;

    public NOrderInfo() {
    }

    public int getOrderStatus() {
        return mStatus;
    }
}
