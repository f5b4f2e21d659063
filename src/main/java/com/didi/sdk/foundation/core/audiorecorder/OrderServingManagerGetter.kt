/*
 * Exposes the provider's order-serving manager as a no-argument function, resolved from the
 * provider's current config on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class OrderServingManagerGetter(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // If the config, its manager set or the manager is null, the safe-call chain returns null
        // instead of throwing.
        return provider.serviceConfig()?.bizManagers()?.orderServingManager()
    }
}
