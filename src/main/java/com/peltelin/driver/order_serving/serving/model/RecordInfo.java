/*
 * Holds a recording flag; NOrderInfo treats only 1 as recordable.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * An order's in-trip recording flag from the server (1: record).
 */
public class RecordInfo {

    public int flag;

    public RecordInfo(int flag) {
        this.flag = flag;
    }
}
