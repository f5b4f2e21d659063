/*
 * Reads the two reminder thresholds from one Apollo toggle each time they are asked for, so a
 * changed toggle takes effect on the next call.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils

import com.didichuxing.apollo.sdk.Apollo

/**
 * Thresholds of the arrival reminder, from the Apollo toggle "arrival_end_remind_control" (params
 * "distance" in metres, "eta" in seconds); off or absent, no reminder (0).
 */
object ArrivalEndRemindControlApollo {

    private const val TOGGLE = "arrival_end_remind_control"

    private fun param(key: String): Int {
        val toggle = Apollo.getToggle(TOGGLE)
        // The toggle is fetched afresh for each param, so distance and eta come from two separate
        // reads.
        return if (toggle.allow()) toggle.experiment.getParam(key, 0) else 0
    }

    fun getDistanceThreshold(): Int = param("distance")

    fun getEtaThreshold(): Int = param("eta")
}
