/*
 * Calling the object builds a new VDRSensorListenerV3, which inherits onSensorChanged unchanged
 * and so passes JniUtils the same data.
 */
package com.didi.flp.v3

/** Makes the V3 engine's sensor listener, which hands samples on as the first engine's does. */
object VDRSensorListenerV3Factory : () -> VDRSensorListenerV3Factory.VDRSensorListenerV3 {

    class VDRSensorListenerV3 : VDRSensorListenerFactory.VDRSensorListener()

    override fun invoke(): VDRSensorListenerV3 = VDRSensorListenerV3()
}
