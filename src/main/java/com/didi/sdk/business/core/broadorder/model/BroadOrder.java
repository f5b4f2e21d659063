/*
 * A mutable record whose public fields are filled one by one, as SpeedOrderCardFragment.tryShow
 * does. The price stays as text, and BroadOrderManager.calculateAmount parses it.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

/**
 * An order offered to the driver: its id, route and price, and how it was pulled (mPullType).
 */
public class BroadOrder implements BroadOrderI {
    public String oid;
    public String from_name;
    public String to_name;
    public String price;
    public int distance;
    public int mPullType;

    @Override
    public String getOrderId() {
        return oid;
    }

    /** An order on offer is not taken yet: it is in none of the serving states. */
    @Override
    public boolean isAccepted() {
        return false;
    }

    @Override
    public boolean isPickingUp() {
        return false;
    }

    @Override
    public boolean isArrived() {
        return false;
    }

    @Override
    public boolean isServing() {
        return false;
    }

    /**
     * Copies all six fields into a new order, so later field writes on either object leave the
     * other alone. The strings themselves are shared.
     */
    public BroadOrder copy() {
        BroadOrder order = new BroadOrder();
        order.oid = oid;
        order.from_name = from_name;
        order.to_name = to_name;
        order.price = price;
        order.distance = distance;
        order.mPullType = mPullType;
        return order;
    }
}
