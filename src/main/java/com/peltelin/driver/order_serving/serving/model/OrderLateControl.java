/*
 * Model of lateness times and their hint texts; toString prints only the three times and never the
 * hints.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * The passenger's lateness at the pick-up point (times in seconds): when the driver arrived, now,
 * when the passenger becomes late, and the hints for not late and late.
 */
public class OrderLateControl {
    public int pLateTime;
    public int currentTime;
    public int dArrivedTime;
    /**
     * Either hint may be null, and so may its timeHint.
     */
    public Hint psgNoLateText;
    public Hint psgLateText;

    public static class Hint {
        public String timeHint;
    }

    @Override
    public String toString() {
        return "OrderLateControl{pLateTime=" + pLateTime + ", currentTime=" + currentTime
                + ", dArrivedTime=" + dArrivedTime + "}";
    }
}
