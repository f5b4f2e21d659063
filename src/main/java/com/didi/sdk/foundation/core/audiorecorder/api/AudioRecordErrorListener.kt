package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Description: 录音错误监听器
 */
interface AudioRecordErrorListener {
    /**
     * 录音发生异常
     * @param errCode 错误码
     */
    fun onError(errCode: Int)
}
