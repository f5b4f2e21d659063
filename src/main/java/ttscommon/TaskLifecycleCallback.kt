/*
 * Each call carries the id of the TTS task it reports on.
 */
package ttscommon

/**
 * Lifecycle of one TTS task, told by the synthesizer's listener.
 */
interface TaskLifecycleCallback {
    fun onTaskStart(id: Int)
    fun onTaskProgress(id: Int, bytes: ByteArray, len: Int)
    fun onTaskFinish(id: Int)
    fun onTaskCancel(id: Int)
    fun onError(id: Int)
}
