/*
 * Reads AudioManager's mode on each call; phone and VoIP calls both count, and a missing audio
 * service gives false.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.media.AudioManager

/**
 * 通话状态：通话中麦克风被占用
 */
object CallStateReceiver {
    @JvmStatic
    fun isInCall(context: Context): Boolean {
        val mode = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
