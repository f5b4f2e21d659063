/*
 * Plain holder: both public doubles start at 0.0 and are set directly.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** A candidate position with its confidence and transition probability. */
public class LocData {
    public double confidence;
    public double transprob;
}
