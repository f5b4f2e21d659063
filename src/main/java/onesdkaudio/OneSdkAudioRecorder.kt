/*
 * A process-wide flag plus a queue of waiting actions; onRecordFinished clears the flag first and
 * then drains the queue.
 */
package onesdkaudio

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the voice-collect (onesdk) recording that runs beside the trip recording: the recorder
 * reports start and finish here; actions waiting for its finish run once it finishes.
 */
object OneSdkAudioRecorder {

    @Volatile
    private var recording = false

    private val finishActions = CopyOnWriteArrayList<() -> Unit>()

    @JvmStatic
    fun isRecording(): Boolean = recording

    @JvmStatic
    fun onRecordStart() {
        recording = true
    }

    @JvmStatic
    fun onRecordFinished() {
        recording = false
        // Takes a snapshot and removes only those actions, so an action added while they run is
        // not dropped.
        val actions = finishActions.toList()
        finishActions.removeAll(actions)
        actions.forEach { it() }
    }

    /**
     * Runs the action when the current recording finishes, or at once when none runs.
     */
    @JvmStatic
    fun doOnFinished(action: () -> Unit) {
        // Runs on the caller's thread when no recording is active; queued actions later run on the
        // thread that reports the finish.
        if (!recording) action() else finishActions.add(action)
    }
}
