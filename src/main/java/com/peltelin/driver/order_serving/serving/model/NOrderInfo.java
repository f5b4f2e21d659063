package com.peltelin.driver.order_serving.serving.model;

import order.BaseOrderInfo;

/**
 * An order the driver serves: its id and its status (1 picking up, 2 waiting for the passenger,
 * 4 sending off).
 */
public class NOrderInfo extends BaseOrderInfo {

    public int mStatus;
    public String baseProductId;
    /** The in-trip recording flag the server gives the order (1: record). */
    public RecordInfo mRecordInfo;
    public boolean isTailwind;
    public boolean isNeedClearExtend;

    public NOrderInfo() {
    }

    public int getOrderStatus() {
        return mStatus;
    }

    public boolean isRecordable() {
        return mRecordInfo != null && mRecordInfo.flag == 1;
    }

    public boolean isRecordFinished() {
        return !isRecordable();
    }

    public boolean isTailwind() {
        return isTailwind;
    }

    public boolean isNeedClearExtend() {
        return isNeedClearExtend;
    }
}
