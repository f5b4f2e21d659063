/*
 * Callback interface that receives a recording duration as an Int.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Description: 录音时长监听器.
 */
interface AudioRecordDurationListener {

    fun onDuration(duration: Int)
}
