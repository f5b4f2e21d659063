// Stand-in for the tracking SDK's tracker context: the gateway app key and secret the host app
// gives the tracker.
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();
}
