/*
 * init stores the application context first, then has LocationDataCenter set the device model and
 * add the GNSS listener.
 */
package com.didi.flp.v3

import android.content.Context

/** Starts the fused engine's inputs: the device model, and the GNSS measurements when configured. */
object FlpV3Manager {

    @Volatile
    var context: Context? = null

    fun init(ctx: Context) {
        context = ctx.applicationContext
        LocationDataCenter.setDeviceModel()
        LocationDataCenter.addGnssMeasurementsListener()
    }
}
