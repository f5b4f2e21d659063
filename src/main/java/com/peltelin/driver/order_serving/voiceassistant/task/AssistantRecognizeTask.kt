/*
 * setup keeps the process id and recognition list. setNeedCallback turns the callback on only
 * while one is held. release drops the callback for good, so a task can be reused through init but
 * never calls back again.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask

/**
 * A voice assistant recognition task: keeps its setup and whether its callback is wanted until
 * released. Recognition itself is the speech engine's (a device's) work.
 */
class AssistantRecognizeTask(private var callback: IAssistantRecognizeCallback?) : IAssistantRecognizeTask {
    var needCallback = false
        private set
    var released = false
        private set
    var processId: String? = null
        private set
    var recognitionList: List<String?> = emptyList()
        private set

    fun init(): IAssistantRecognizeTask {
        released = false
        return this
    }

    override fun setup(
        timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int,
        recognitionList: List<String?>?
    ) {
        this.processId = processId
        // A null list is stored as empty, so recognitionList is never null.
        this.recognitionList = recognitionList.orEmpty()
    }

    override fun setNeedCallback(needCallback: Boolean) {
        // Example: after release the callback is null, so setNeedCallback(true) leaves
        // needCallback false.
        this.needCallback = needCallback && callback != null
    }

    override fun release() {
        released = true
        needCallback = false
        callback = null
    }
}
