/*
 * Read by OrderCancelManager, which acts only when isSuccess is true and oid is set.
 */
package com.peltelin.driver.order_serving.cancel;

/**
 * The outcome of a cancel by the driver.
 */
public class CancelModel {
    public String oid;
    public String travelId;
    public boolean isSuccess;
}
