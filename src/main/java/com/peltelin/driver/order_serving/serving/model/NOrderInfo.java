/*
 * Order model shared by the serving flow and OrderCache. Its fields are public and filled by the
 * code that builds the order, and its methods read them for IOrderModel and the serving code.
 * getOrderStatus, getServingStatus and getTargetStatus all return the same mStatus, so they always
 * agree.
 */
package com.peltelin.driver.order_serving.serving.model;

import java.util.List;

import ordermodel.IOrderModel;

/**
 * An order the driver serves: its id and its status (1 picking up, 2 waiting for the passenger,
 * 4 sending off).
 */
public class NOrderInfo extends CommonNOrderInfo implements IOrderModel {

    public String baseProductId;
    /** The in-trip recording flag the server gives the order (1: record). */
    public RecordInfo mRecordInfo;
    public boolean isTailwind;
    public boolean isNeedClearExtend;
    /** The carpool travel the order belongs to; null for a single order. */
    public String mTravelId;
    /** The title the serving page shows for the order. */
    public String mSceneTitle;
    public long passenger_id;
    public int orderType;
    public int hhSfcType;
    public int priceType;
    public double mFromLat;
    public double mFromLng;
    public String mFromAddr;
    public String mFromPoiId;
    public double mToLat;
    public double mToLng;
    public String mToAddr;
    public String mToPoiId;
    public List<StopoverPoint> stopoverPoints;
    public OrderLateControl lateControl;

    /**
     * Public no-argument constructor, so an order can be built empty and filled field by field.
     */
    public NOrderInfo() {
    }

    public int getOrderStatus() {
        return mStatus;
    }

    public boolean isRecordable() {
        // A missing RecordInfo counts as not recordable, and only flag 1 turns recording on; flag
        // 0 or 2, for example, gives false.
        return mRecordInfo != null && mRecordInfo.flag == 1;
    }

    public boolean isRecordFinished() {
        // Exact inverse of isRecordable, so an order with no RecordInfo counts as finished.
        return !isRecordable();
    }

    public boolean isTailwind() {
        return isTailwind;
    }

    public boolean isNeedClearExtend() {
        return isNeedClearExtend;
    }

    public int getServingStatus() {
        return mStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * OrderCache groups carpool orders by this value; null keeps an order out of every travel.
     */
    public String travelId() {
        return mTravelId;
    }

    /** The serving state the order's status leads to (1, 2 or 4). */
    public int getTargetStatus() {
        return mStatus;
    }

    /** The order's IM session: the order id. */
    @Override
    public String getSessionId() {
        return mOrderId;
    }

    @Override
    public String getSceneTitle() {
        return mSceneTitle;
    }
}
