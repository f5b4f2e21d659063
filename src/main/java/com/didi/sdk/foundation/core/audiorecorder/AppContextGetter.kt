/*
 * Wraps the service config as a no-argument function that returns its application context, read
 * again on each invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class AppContextGetter(private val serviceConfig: AudioRecordServiceConfig)
    : Function0<Context> {

    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
