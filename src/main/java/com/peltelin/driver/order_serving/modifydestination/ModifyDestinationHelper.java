package com.peltelin.driver.order_serving.modifydestination;

/**
 * The driver's change of destination: whether one is in progress.
 */
public final class ModifyDestinationHelper {

    private static volatile boolean modifying;

    private ModifyDestinationHelper() {
    }

    public static boolean isModifyingDestination() {
        return modifying;
    }

    public static void setModifyingDestination(boolean value) {
        modifying = value;
    }
}
