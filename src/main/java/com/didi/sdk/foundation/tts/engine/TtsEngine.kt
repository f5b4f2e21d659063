/*
 * Declares the callbacks for normal TTS tasks, with Listener adding onStart, and asks TtsPlayer
 * whether speech is playing.
 */
package com.didi.sdk.foundation.tts.engine

/**
 * The normal (offline) TTS engine: the listeners of its tasks and whether it is speaking.
 */
object TtsEngine {

    interface EngineListener {
        fun onFinish(id: Int)
        fun onError(id: Int)
    }

    interface Listener : EngineListener {
        fun onStart(id: Int)
    }

    @JvmStatic
    fun isSpeaking(): Boolean = TtsPlayer.isSpeaking()
}
