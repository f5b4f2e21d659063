/*
 * Starts, feeds, finishes and cancels stream TTS tasks through TtsManager. It keeps the ids of
 * started tasks so that stopAll can cancel whatever is still open.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.sdk.business.api.TtsManager
import ttscommon.StreamTtsListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Stream TTS tasks, run by the business API's stream engine.
 */
object StreamTtsController {

    private val activeIds = CopyOnWriteArraySet<Int>()

    fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: StreamTtsListener): Int {
        val id = TtsManager.getInstance().startStreamTts(text.orEmpty(), isAppend, sessionId, uid, listener)
        // Only a positive id counts as a started task; any other id is returned to the caller but
        // never tracked.
        if (id > 0) {
            activeIds.add(id)
        }
        return id
    }

    fun appendText(taskId: Int, text: String?) {
        TtsManager.getInstance().appendStreamTts(taskId, text.orEmpty())
    }

    fun finishStream(taskId: Int) {
        activeIds.remove(taskId)
        TtsManager.getInstance().finishStreamTts(taskId)
    }

    fun blockStream(taskId: Int) {
        activeIds.remove(taskId)
        TtsManager.getInstance().cancelStreamTts(taskId)
    }

    fun stopAll() {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so blockStream may remove ids from the
        // set while this loop runs.
        activeIds.forEach { blockStream(it) }
    }
}
