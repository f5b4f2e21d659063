/*
 * Wraps the service config as a no-argument function reporting its debuggable flag, read on each
 * call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class DebuggableGetter(private val serviceConfig: AudioRecordServiceConfig)
    : Function0<Boolean> {

    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
