/*
 * Exposes the provider's passport manager as a no-argument function, resolved from the provider's
 * current config on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class PassportManagerGetter(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // A null at any step of this safe-call chain yields null rather than an exception.
        return provider.serviceConfig()?.bizManagers()?.passportManager()
    }
}
