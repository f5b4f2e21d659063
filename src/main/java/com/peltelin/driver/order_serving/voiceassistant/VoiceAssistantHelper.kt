/*
 * Static entry point for voice recognition that hands out the shared default audio source and
 * builds assistant recognize tasks. It also forwards needCallback, setup and release calls to a
 * task, and each of these does nothing when the task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {
    const val TAG = "VoiceAssistantHelper -> "


    fun getDataSource(): IVoiceDataSource? {
        return DefaultAudioSource.instance()
    }

    fun createTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // Callers receive the result of init() on a freshly built task, not the bare constructed
        // object.
        return AssistantRecognizeTask(callback).init()
    }


    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }

    /**
     * Every argument is passed to setup unchanged and in the same order; nulls inside
     * recognitionList are allowed by the type.
     */
    fun setupTask(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        task?.setup(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }
}
