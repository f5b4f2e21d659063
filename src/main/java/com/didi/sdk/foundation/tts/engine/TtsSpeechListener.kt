/*
 * Routes speech events of a single task id to two optional receivers, skipping any that is null.
 * Where both are told, the task lifecycle callback hears first and the engine listener second, so
 * lifecycle state is updated before the engine reacts.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import ttscommon.TaskLifecycleCallback
import ttscommon.TtsLogger

/**
 * Forwards synthesizer callbacks of task [mId] to the task lifecycle callback and the engine listener.
 */
class TtsSpeechListener(
    private val mId: Int,
    private val mListener: TtsEngine.EngineListener?,
    private var mTaskLifecycleCallback: TaskLifecycleCallback?,
) : SpeechSynthesizerListener {

    /**
     * Raw audio data, pause, resume, start-working and synthesize-finish events are dropped.
     */
    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, endOfSpeech: Boolean) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onTaskFinish(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    /**
     * Progress, like start, reaches only the lifecycle callback; the engine listener is not told.
     */
    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        mTaskLifecycleCallback?.onTaskProgress(mId, bytes, len)
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onTaskStart(mId)
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    /**
     * The error is logged with the task id before either receiver is notified.
     */
    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        TtsLogger.log("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    /**
     * The engine listener gets onFinish for a cancel, the same as a normal finish; only the
     * lifecycle callback can tell them apart.
     */
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onTaskCancel(mId)
        mListener?.onFinish(mId)
    }

}
