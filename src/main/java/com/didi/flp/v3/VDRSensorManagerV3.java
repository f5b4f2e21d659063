/*
 * An eagerly created singleton subclass of VDRSensorManager with no members of its own, so it
 * behaves exactly as its parent.
 */
package com.didi.flp.v3;

import sensor.VDRSensorManager;

/** The V3 engine's dead-reckoning sensors, registered as for the first engine. */
public class VDRSensorManagerV3 extends VDRSensorManager {

    private static final VDRSensorManagerV3 INSTANCE = new VDRSensorManagerV3();

    public static VDRSensorManagerV3 getInstance() {
        return INSTANCE;
    }
}
