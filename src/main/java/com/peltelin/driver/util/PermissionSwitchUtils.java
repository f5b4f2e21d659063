/*
 * Holds only the three-value switch state enum, with no logic of its own.
 */
package com.peltelin.driver.util;

/**
 * Location switch states that the app reacts to.
 */
public class PermissionSwitchUtils {

    /** Which location sources the device's switch allows. */
    public enum PermissionSwitchState {
        LOCATION_SWITCH_OFF,
        LOCATION_SWITCH_GPS_ONLY,
        LOCATION_SWITCH_NETWORK_ONLY
    }
}
