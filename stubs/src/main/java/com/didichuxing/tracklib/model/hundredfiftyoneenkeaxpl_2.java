// Stand-in for the tracking SDK's time-stamped cache entry: the time it was taken.
package com.didichuxing.tracklib.model;

public abstract class hundredfiftyoneenkeaxpl_2 {
    public abstract long getTimeStamp();
}
