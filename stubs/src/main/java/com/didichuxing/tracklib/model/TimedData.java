// Stand-in for the tracking SDK's time-stamped sample: it expires once its lifetime has passed.
package com.didichuxing.tracklib.model;

public class TimedData {
    private final long timeStamp;
    private final long lifetime;

    public TimedData(long timeStamp, long lifetime) {
        this.timeStamp = timeStamp;
        this.lifetime = lifetime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isExpire(long currentTime) {
        return currentTime - timeStamp >= lifetime;
    }
}
