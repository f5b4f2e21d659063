/*
 * Adds only the order id to the filter view of an order.
 */
package com.didi.sdk.business.core.broadorder.api.model;

/**
 * A broadcast order, as the filters and the services outside the module see it.
 */
public interface BroadOrderI extends FilterOrderI {

    String getOrderId();
}
