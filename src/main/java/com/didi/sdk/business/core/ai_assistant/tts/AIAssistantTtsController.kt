/*
 * Drives one streaming text-to-speech round through TtsManager: the first non-blank chunk starts a
 * stream task, and later chunks are appended to it. Until the engine reports that playback has
 * started, later chunks are held in pendingAppendText. Engine callbacks are posted through
 * Schedulers.execute and ignore any task id other than currentTaskId. A cancel or refusal sets
 * interruptedInCurrentRound, which drops all text until reset() opens a new round. Listeners only
 * ever receive enabled && playing.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.business.api.TtsParamProvider
import com.didi.sdk.business.api.TtsStream
import com.didi.sdk.tools.utils.Schedulers

class AIAssistantTtsController(
    private val onPlayingChanged: (Boolean) -> Unit
) {

    companion object {
        private const val TAG = "AIAssistantTtsController"
        private const val INVALID_TASK_ID = -1
    }

    /**
     * Read from the preference at construction; setEnabled writes it back.
     */
    private var enabled = AIAssistantTtsPreference.isTtsEnabled()
    /**
     * Set by cancelCurrentTask and cleared only by reset(), so an interrupted reply stays silent
     * for the rest of its round.
     */
    private var interruptedInCurrentRound = false
    private var currentTaskId = INVALID_TASK_ID
    private var playing = false
    private var startedInCurrentRound = false
    /**
     * Becomes true only in onTtsPlayStart for the current task; until then appended text is
     * buffered instead of sent.
     */
    private var appendReady = false
    private val pendingAppendText = StringBuilder()

    private val streamListener = object : TtsStream.Listener {
        override fun onTtsPlayComplete(taskId: Int) {
            executeOnStateThread {
                // After reset, cancel or a new start, currentTaskId no longer matches, so late
                // callbacks for an old task change nothing.
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                LogHolder.getLogger().info(TAG, "onTtsPlayComplete")
                clearRoundState()
            }
        }

        override fun onTtsPlayInterrupt(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                LogHolder.getLogger().info(TAG, "onTtsPlayInterrupt")
                // The engine has already stopped, so the round is only marked interrupted and no
                // cancel is sent back.
                cancelCurrentTask(cancelEngine = false)
            }
        }

        override fun onTtsPlayError(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                LogHolder.getLogger().info(TAG, "onTtsPlayError")
                clearRoundState()
            }
        }

        override fun onTtsPlayStart(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                appendReady = true
                // Text buffered before playback began is sent before playing is reported.
                flushPendingAppend(taskId)
                LogHolder.getLogger().info(TAG, "onTtsPlayStart")
                playing = true
                notifyPlayingChanged()
            }
        }
    }

    fun isEnabled(): Boolean = enabled

    fun feedStreamText(text: String?, sessionId: String?) {
        val streamText = text?.takeIf { it.isNotBlank() } ?: return
        if (!enabled || interruptedInCurrentRound) {
            return
        }

        // Only the first chunk of a round checks the engine; if it is busy, the whole round is
        // marked interrupted rather than retried.
        if (!startedInCurrentRound && TtsManager.getInstance()
                .isBusy()
        ) {
            onStreamTtsBlocked()
            return
        }

        if (startedInCurrentRound) {
            val taskId = currentTaskId
            if (taskId == INVALID_TASK_ID) {
                return
            }
            if (!appendReady) {
                pendingAppendText.append(streamText)
                return
            }
            appendStreamTts(taskId, streamText)
            return
        }

        // The first chunk becomes the start text of the stream task.
        val taskId = TtsManager.getInstance().startStreamTts(
            streamText,
            false,
            sessionId.orEmpty(),
            TtsParamProvider.getInstance().getExtraParam().orEmpty(),
            streamListener
        )
        // For example, taskId 7 makes currentTaskId 7, and following chunks are buffered until
        // onTtsPlayStart(7) arrives.
        if (taskId > 0) {
            currentTaskId = taskId
            startedInCurrentRound = true
            appendReady = false
            playing = false
        } else if (taskId == -2) {
            // -2: the engine refused to start a stream task
            onStreamTtsBlocked()
        } else {
            // Unlike -2, other non-positive results leave interruptedInCurrentRound false, so the
            // next chunk tries to start again.
            LogHolder.getLogger().info(TAG, "startStreamTtsFailed taskId=$taskId")
            clearRoundState()
        }
    }

    fun finishStreamTts() {
        val taskId = currentTaskId
        if (taskId == INVALID_TASK_ID || !startedInCurrentRound) {
            return
        }
        // Buffered text is sent even if play start has not arrived yet, then the engine is told
        // that no more text follows.
        flushPendingAppend(taskId)
        LogHolder.getLogger().info(TAG, "finishStreamTts")
        TtsManager.getInstance().finishStreamTts(taskId)
    }

    /**
     * Finishes the stream instead of cancelling it. Because the task id is then cleared,
     * completion callbacks from that task are ignored.
     */
    fun reset() {
        finishStreamTts()
        interruptedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        startedInCurrentRound = false
        appendReady = false
        pendingAppendText.setLength(0)
        playing = false
        notifyPlayingChanged()
    }

    fun release() {
        LogHolder.getLogger().info(TAG, "release")
        stop()
    }

    /**
     * Disabling also cancels any running engine task. A notification is always sent because the
     * reported value depends on enabled.
     */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) {
            return
        }
        this.enabled = enabled
        AIAssistantTtsPreference.setTtsEnabled(enabled)
        if (!enabled) {
            stop()
        }
        notifyPlayingChanged()
    }

    fun stop() {
        LogHolder.getLogger().info(TAG, "stop")
        cancelCurrentTask(cancelEngine = true)
    }

    private fun flushPendingAppend(taskId: Int) {
        if (pendingAppendText.isBlank()) {
            return
        }
        val pendingText = pendingAppendText.toString()
        pendingAppendText.setLength(0)
        appendStreamTts(taskId, pendingText)
    }

    private fun appendStreamTts(taskId: Int, delta: String) {
        TtsManager.getInstance().appendStreamTts(taskId, delta)
    }

    private fun cancelCurrentTask(cancelEngine: Boolean) {
        // Captured here because clearRoundState sets currentTaskId to INVALID_TASK_ID.
        val taskId = currentTaskId
        interruptedInCurrentRound = true
        clearRoundState()
        // Only stop() passes true; the interrupt and refusal paths pass false because the engine
        // has already ended or rejected the task.
        if (cancelEngine && taskId != INVALID_TASK_ID) {
            TtsManager.getInstance().cancelStreamTts(taskId)
        }
    }

    private fun clearRoundState() {
        pendingAppendText.setLength(0)
        appendReady = false
        startedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        playing = false
        notifyPlayingChanged()
    }

    private fun onStreamTtsBlocked() {
        LogHolder.getLogger().info(TAG, "streamTtsBlocked")
        cancelCurrentTask(cancelEngine = false)
    }

    private fun executeOnStateThread(action: () -> Unit) {
        Schedulers.execute { action() }
    }

    private fun notifyPlayingChanged() {
        // enabled and playing are read when the posted block runs, not when it is scheduled.
        Schedulers.execute {
            onPlayingChanged(enabled && playing)
        }
    }

}
