/*
 * Filled from the route-plan response's data list; a plain holder with one public field.
 */
package com.peltelin.driver.order_serving.carpool.model;

/**
 * One stop of a carpool travel's route plan: the order served there.
 */
public class NRoutePlanData {
    public String oid;
}
