/*
 * Plain fields filled from the reply. regStatus is a boxed Integer, so it can be null rather than
 * 0.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The home index reply: the driver's info, with the registration status (1: registered).
 */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public DriverInfo driverInfo;
    }

    public static class DriverInfo {
        public Integer regStatus;
    }
}
