/*
 * Reads a departure change from an intent's "data" string extra and maps it onto
 * ModifyDepartureResultModel with Gson. It keeps no state, and the private constructor stops
 * instances.
 */
package com.peltelin.driver.order_serving.modifydeparture;

import android.content.Intent;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/**
 * The passenger's change of departure, pushed to the app as JSON in the intent's "data" extra.
 */
public final class ModifyDepartureHelper {

    private ModifyDepartureHelper() {
    }

    /**
     * Returns null for a null intent or a missing extra; otherwise a new Gson instance parses the
     * text on each call.
     */
    public static ModifyDepartureResultModel parseResult(Intent intent) {
        String data = intent == null ? null : intent.getStringExtra("data");
        return data == null ? null : new Gson().fromJson(data, ModifyDepartureResultModel.class);
    }
}
