/*
 * Plain model of one stopover, used in order and destination-change lists; its fields are public
 * and nothing checks them.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * A stop on the way to the destination; status 0 is not passed yet.
 */
public class StopoverPoint {
    public String stopId;
    public String name;
    public String poiId;
    public double lat;
    public double lng;
    public int status;
}
