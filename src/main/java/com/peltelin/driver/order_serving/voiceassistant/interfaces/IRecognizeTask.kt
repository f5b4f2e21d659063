/*
 * Lets an owner switch a task's callback on or off, then release it.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A voice recognition task. */
interface IRecognizeTask {
    fun setNeedCallback(needCallback: Boolean)
    fun release()
}
