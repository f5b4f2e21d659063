/*
 * Supplies the assistant's recorder with a wrapped audio source and decides whether recording may
 * start.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import fg.FeatureToggles

class AudioSourceFactory {
    fun getAudioSource(): AudioSource? =
        AudioSourceProvider.create(this)?.let { AudioSourceWrapper(it) }
    /**
     * Either the service reporting itself available or the toggle being on is enough, and an
     * exception from either check counts as false.
     */
    fun canRecord(): Boolean =
        runCatching { AudioRecordService.getInstance().isAvailable() }
            .getOrDefault(false) || isFeatureEnabled()
    fun isFeatureEnabled(): Boolean =
        runCatching { FeatureToggles.instance().isEnabled() }.getOrDefault(false)
}
