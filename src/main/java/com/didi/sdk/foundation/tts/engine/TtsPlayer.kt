/*
 * Plays text prompts through one lazily created TextToSpeechSynthesizer held by this singleton.
 * init must run before the first speak, because speak builds the engine from the stored context.
 * Each speak call is paired with TtsPlaybackCoordinator: the task is registered before playback
 * and completed on finish, on error, or when it fails to start. A callback given to setCallback is
 * kept, so an engine created later still receives it.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import ttscommon.TaskLifecycleCallback as TaskCallback

object TtsPlayer {
    private lateinit var mContext:Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener:TaskCallback? = null

    @Synchronized
    fun init(context:Context) {
        // Keeping only the application context stops the singleton from holding a shorter-lived
        // context.
        mContext = context.applicationContext
    }

    fun speak(text: String, taskId: Int, listener: Listener): Boolean {
        // The engine is created lazily on first use
        if (mSpeechEngine == null) {
            mSpeechEngine = TextToSpeechSynthesizer(mContext)
            // Passes the stored callback so a setCallback made before the first speak still
            // applies.
            mSpeechEngine?.setTaskCallback(mListener)
        }
        // A normal prompt stops a running stream TTS and holds the audio until it finishes or fails.
        TtsPlaybackCoordinator.onNormalTaskStart(taskId)
        val started = mSpeechEngine?.speak(text, taskId, object : TtsEngine.Listener {
            override fun onStart(id: Int) = listener.onStart(id)
            override fun onFinish(id: Int) {
                TtsPlaybackCoordinator.onNormalTaskComplete(id)
                listener.onDone(id)
            }
            override fun onError(id: Int) {
                TtsPlaybackCoordinator.onNormalTaskComplete(id)
                listener.onError(id)
            }
        }) ?: false
        // A task that did not start is completed here, so the coordinator does not keep holding
        // the audio for it.
        if (!started) TtsPlaybackCoordinator.onNormalTaskComplete(taskId)
        return started
    }

    fun isSpeaking(): Boolean {
        return mSpeechEngine?.isPlaying() ?: false
    }

    /**
     * 用来取消TTS播放
     */
    fun cancelTask(id: Int): Int? {
        // Errors are swallowed; null means either no engine exists yet or the cancel threw.
        try {
            return mSpeechEngine?.cancelTask(id)
        } catch (e: Throwable) {
        }
        return null
    }

    fun setCallback(callback:TaskCallback?) {
        mListener = callback
        // If no engine exists yet, only the stored field changes and speak applies it later.
        mSpeechEngine?.setTaskCallback(callback)
    }

    /**
     * Release TTS
     */
    fun release(): Unit? {
        try {
            return mSpeechEngine?.release()
        } catch (e: Throwable) {
        }
        return null
    }

    interface Listener {
        fun onStart(id: Int)
        fun onDone(id: Int)
        fun onError(id: Int)
    }
}
