/*
 * Wraps a SpeechSynthesizer that is set up at construction with volume, speed, speech and text
 * model assets and the music audio stream; initEngine must run before speaking. speak records the
 * task id and routes the text to domain-voice synthesis when it contains a resource keyword,
 * otherwise to synthesize-and-speak, each with a TtsSpeechListener holding the task id, listener
 * and current task callback. A busy result leads to one cancel and a single retry, while other
 * failures call listener.onStart and return false. cancelTask stops the engine only for the
 * current positive task id or for any negative id.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.media.AudioManager

import com.didi.sdk.foundation.tts.R
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils

import ttscommon.TaskLifecycleCallback as TaskCallback
import ttscommon.TtsLogger as Logger

class TextToSpeechSynthesizer {
    private val context: Context
    /**
     * Holds the id from the most recent speak call and is -1 before any call; cancelTask compares
     * positive ids against it.
     */
    private var mCurrentTaskId: Int = -1
    private val mSpeechSynthesizer: SpeechSynthesizer

    /**
     * Resolved from resources on the first synthesizeText call; any text containing this string
     * takes the domain-voice path.
     */
    private val mDomainKeyWords by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    /**
     * Read when each task's TtsSpeechListener is built, so setTaskCallback affects only tasks
     * started after it.
     */
    private var mTaskCallback: TaskCallback? = null

    constructor(context: Context) {
        this.context = context
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(1, context, TtsSpeechListener(-1, null, null))

        mSpeechSynthesizer.setParam("vol", "115")
        mSpeechSynthesizer.setParam("spd", "125")
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE));
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE));
        mSpeechSynthesizer.setParam("param_stream_type", AudioManager.STREAM_MUSIC);
    }

    fun initEngine() {
        val result = mSpeechSynthesizer.initEngine()
        Logger.log("init tts engine: $result")
    }

    fun speak(words: String, taskId: Int, listener: TtsEngine.Listener? = null): Boolean {
        return speakWithRetry(words, taskId, listener, true)
    }

    /**
     * The recursive call passes false, so there is at most one retry: a first 2003 result cancels
     * and retries, and a second 2003 calls onStart and returns false.
     */
    private fun speakWithRetry(words: String, taskId: Int, listener: TtsEngine.Listener?, needRetry: Boolean = false): Boolean {
        mCurrentTaskId = taskId
        val code = synthesizeText(words, taskId, listener)
        when (code) {
            0 -> {
                return true
            }
            ERR_ENGINE_IS_BUSY_NOW -> {
                return if (needRetry) {
                    Logger.log("engine busy for task: $taskId, code = $code")
                    mSpeechSynthesizer.cancel()
                    speakWithRetry(words, taskId, listener, false)
                } else {
                    Logger.log("engine failed to retry for task: $taskId, code = $code")
                    listener?.onStart(taskId)
                    false
                }
            }
            else -> {
                Logger.log("engine failed to play tts task: $taskId, code = $code")
                listener?.onStart(taskId)
                return false
            }
        }
    }

    private fun synthesizeText(words: String, taskId: Int, listener: TtsEngine.Listener?): Int {
        return when {
            words.contains(mDomainKeyWords) -> {
                Logger.log("engine play domain tts task: $taskId ~ $words")
                mSpeechSynthesizer.synthesizeDomainVoice(words, null, TtsSpeechListener(taskId, listener, mTaskCallback))
            }
            else -> {
                Logger.log("engine play tts task: $taskId ~ $words")
                mSpeechSynthesizer.synthesizeAndSpeak(words, true, TtsSpeechListener(taskId, listener, mTaskCallback))
            }
        }
    }

    /**
     * With current id 5: cancelTask(5) returns 5, cancelTask(7) returns null, cancelTask(-3)
     * returns -3, and cancelTask(0) returns null without touching the engine.
     */
    fun cancelTask(taskId: Int): Int? {
        val cancelTaskId = taskId.takeIf {
            it > 0 && mCurrentTaskId == taskId

        } ?: taskId.takeIf {
            it < 0
        } ?: return null

        Logger.log("engine cancel $taskId")
        // The task callback hears of the cancellation before the engine is cancelled.
        mTaskCallback?.onTaskCancel(cancelTaskId)
        mSpeechSynthesizer.cancel()
        return cancelTaskId

    }

    fun isPlaying(): Boolean {
        return mSpeechSynthesizer.isPlaying
    }

    /**
     * This is the only synchronized method, so it excludes only concurrent release calls on this
     * instance.
     */
    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

    fun setTaskCallback(callback: TaskCallback?) {
        mTaskCallback = callback
    }

    companion object {
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }
}
