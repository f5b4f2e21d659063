/*
 * The object is itself a no-argument function, so each call yields a fresh listener.
 */
package com.didi.flp.v3

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import com.didi.flp.v3.jni.JniUtils

/** Makes the listener that hands each dead-reckoning sensor sample to the native FLP engine. */
object VDRSensorListenerFactory : () -> VDRSensorListenerFactory.VDRSensorListener {

    open class VDRSensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Hands each sample's sensor type, values array and timestamp to JniUtils. Accuracy
            // changes are ignored.
            JniUtils.setSensorData(event.sensor.type, event.values, event.timestamp)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    override fun invoke(): VDRSensorListener = VDRSensorListener()
}
