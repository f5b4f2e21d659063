/*
 * Keeps one process-wide flag telling whether a destination change is under way, and turns a
 * change carried in an intent's "data" extra into a ModifyDestinationResultModel with Gson. The
 * flag is set and read only through the static accessors, and nothing here resets it by itself.
 */
package com.peltelin.driver.order_serving.modifydestination;

import android.content.Intent;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;

/**
 * Changes of destination: whether the driver's is in progress; a change pushed to the app comes as
 * JSON in the intent's "data" extra.
 */
public final class ModifyDestinationHelper {

    /**
     * Volatile, so a write on one thread is seen by reads on others; it starts as false.
     */
    private static volatile boolean modifying;

    private ModifyDestinationHelper() {
    }

    public static boolean isModifyingDestination() {
        return modifying;
    }

    public static void setModifyingDestination(boolean value) {
        modifying = value;
    }

    /** The change the intent carries, or null when it carries none. */
    public static ModifyDestinationResultModel parseResult(Intent intent) {
        // A null intent or a missing extra gives null before Gson is reached.
        String data = intent == null ? null : intent.getStringExtra("data");
        return data == null ? null : new Gson().fromJson(data, ModifyDestinationResultModel.class);
    }
}
