/*
 * Exposes the provider's online-state manager as a no-argument function, looked up through the
 * provider's current config every time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class OnlineStateManagerGetter(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // A null config, manager set or manager makes the safe-call chain return null rather than
        // throw.
        return provider.serviceConfig()?.bizManagers()?.onlineStateManager()
    }
}
