// Stand-in for the tracking SDK's sensor sample: the axis values read at one time.
package com.didichuxing.tracklib.model;

public class SensorData extends TimedData {
    private final double[] data;

    public SensorData(long timeStamp, long lifetime, double[] data) {
        super(timeStamp, lifetime);
        this.data = data;
    }

    public double[] getData() {
        return data;
    }
}
