/*
 * Exposes the provider's TTS service as a no-argument function, resolved from the provider's
 * current config on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class TtsServiceGetter(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // A null config, manager set or service makes this chain return null instead of throwing.
        return provider.serviceConfig()?.bizManagers()?.ttsService()
    }
}
