/*
 * Defers starting the serving recorder while OneSdkAudioRecorder is recording, if a toggle that
 * defaults to off is enabled. tryDelayStartRecord checks the toggle first. It then checks that the
 * serving recorder is idle while OneSdkAudioRecorder records. If so, it reports status 0 and
 * registers a finish callback. That callback reports 1 and calls
 * AudioRecordServingCacheManager.startRecord with the same type. It returns true so the caller can
 * skip its own start.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import onesdkaudio.OneSdkAudioRecorder

/**
 * onesdk录音进行中时，录音延迟到onesdk录音结束后再启动；受ab实验hhdriver_voice_collect_check_logic_control控制
 */
object VoiceCollectCheckHelper {

    /**
     * 是否分支命中，默认false
     */
    fun isVoiceCollectCheckEnabled(): Boolean {
        return ToggleService.getInstance().getToggle("hhdriver_voice_collect_check_logic_control", false)
            .isEnabled()
    }

    /**
     * 上报，voice_collect_finished 0：等待onesdk录音结束 1：onesdk录音已结束；voice_collect_status onesdk是否在录音 0没录 1录
     */
    fun reportVoiceCollect(isFinished: Int) {
        val params = HashMap<String, Any>()
        params["voice_collect_finished"] = isFinished
        // Recording state is sampled when each report is sent, so the report with 1 may show
        // status 0.
        params["voice_collect_status"] = if (OneSdkAudioRecorder.isRecording()) 1 else 0
        EventTracker.getInstance().trackEventWithParams("tech_voice_collect_check", params)
    }

    /**
     * onesdk录音进行中时延迟启动录音，返回是否已延迟
     */
    fun tryDelayStartRecord(type: String): Boolean {
        if (!isVoiceCollectCheckEnabled()) return false
        // If the serving recorder is already recording, nothing is deferred and false is returned.
        if (!AudioRecordService.getInstance().isRecording()
            && OneSdkAudioRecorder.isRecording()) {
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> serving not recording " +
                    "&& onesdk audio is recording, startRecord delay： $type，wait onesdk audio finish, then start record")
            reportVoiceCollect(0)
            OneSdkAudioRecorder.doOnFinished {
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> onesdk audio finished, ready start record")
                reportVoiceCollect(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            return true
        }
        return false
    }
}
