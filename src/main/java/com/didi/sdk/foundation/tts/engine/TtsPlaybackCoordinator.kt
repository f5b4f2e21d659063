package com.didi.sdk.foundation.tts.engine

import annotations.ApiEntry
import ttscommon.StreamTtsListener
import ttscommon.TtsLogger

/**
 * All reads and writes of normalTaskId go through stateLock; callers may arrive on different
 * threads.
 */
object TtsPlaybackCoordinator {

    private val stateLock = Any()

    /**
     * Current normal-pipeline task id. NO_NORMAL_TASK_ID means no normal task holds the audio.
     *
     * Written by the normal path ([onNormalTaskStart]/[onNormalTaskComplete]). Read by the stream
     * path ([startStream]/[onStreamAppend]/[onStreamFinish]) before routing to StreamTtsController.
     */
    private var normalTaskId: Int = NO_NORMAL_TASK_ID

    /**
     * Marks [taskId] as the active normal task and stops any active stream TTS.
     */
    @JvmStatic
    @ApiEntry
    fun onNormalTaskStart(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // The stream is stopped inside the lock, so a concurrent startStream cannot slip in
            // between setting the id and stopping streams.
            StreamTtsController.stopAll()
        }
        TtsLogger.log("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    /**
     * Clears the active normal task only if it matches [taskId], so an older completion does not
     * clear a newer normal task.
     */
    @JvmStatic
    @ApiEntry
    fun onNormalTaskComplete(taskId: Int) {
        synchronized(stateLock) {
            // A late completion for an older task id leaves a newer task's id in place; an id
            // never started is ignored.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLogger.log("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    @JvmStatic
    @ApiEntry
    fun isNormalTaskActive(): Boolean = synchronized(stateLock) {
        hasNormalTask()
    }

    /**
     * Starts a stream session unless a normal task is active, in which case [STREAM_PLAY_BLOCKED]
     * is returned. The coordinator lock keeps this check atomic with [onNormalTaskStart].
     */
    fun startStream(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: StreamTtsListener,
    ): Int {
        // The check and the controller call run under one lock, so a normal task cannot start
        // between them.
        return synchronized(stateLock) {
            if (hasNormalTask()) {
                TtsLogger.log(
                    "TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId"
                )
                STREAM_PLAY_BLOCKED
            } else {
                StreamTtsController.startStream(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    /**
     * Appends text to the stream task, or blocks the stream task while a normal task is active.
     */
    fun onStreamAppend(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasNormalTask()) {
                TtsLogger.log(
                    "TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                // While blocked, the stream task is told to block rather than have the text
                // silently dropped.
                StreamTtsController.blockStream(taskId)
            } else {
                StreamTtsController.appendText(taskId, text)
            }
        }
    }

    /**
     * Finishes the stream task unless a normal task is active, in which case the finish is ignored.
     */
    fun onStreamFinish(taskId: Int) {
        synchronized(stateLock) {
            // A finish arriving while blocked is dropped; the stream task is not finished here.
            if (hasNormalTask()) {
                TtsLogger.log(
                    "TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId"
                )
            } else {
                StreamTtsController.finishStream(taskId)
            }
        }
    }

    /**
     * Also true while TtsEngine reports speaking, so a stream stays blocked even after
     * normalTaskId was cleared or never set.
     */
    private fun hasNormalTask(): Boolean = normalTaskId != NO_NORMAL_TASK_ID || TtsEngine.isSpeaking()

    /** startStream return sentinel when normal TTS blocks the stream. */
    const val STREAM_PLAY_BLOCKED = -2

    private const val NO_NORMAL_TASK_ID = -1
}
