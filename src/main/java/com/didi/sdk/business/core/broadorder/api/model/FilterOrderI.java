/*
 * Four state questions about an order; BroadOrder answers false to each.
 */
package com.didi.sdk.business.core.broadorder.api.model;

/**
 * An order that the filter listeners (FilterListener) judge.
 */
public interface FilterOrderI {

    boolean isAccepted();

    boolean isPickingUp();

    boolean isArrived();

    boolean isServing();
}
