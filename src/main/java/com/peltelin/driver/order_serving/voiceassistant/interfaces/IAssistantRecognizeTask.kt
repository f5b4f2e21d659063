/*
 * Adds setup, which hands a task its timestamp, process id, priority, recognize time, robot id and
 * recognition list.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A recognition task of the voice assistant, set up with what it listens for. */
interface IAssistantRecognizeTask : IRecognizeTask {
    fun setup(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
