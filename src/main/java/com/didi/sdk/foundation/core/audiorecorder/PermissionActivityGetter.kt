/*
 * Supplies the provider's configured activity as a no-argument function, or null when the provider
 * has no config.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionActivityGetter(private val provider: AudioRecordServiceProviderImpl) :
    Function0<FragmentActivity?> {
    override fun invoke(): FragmentActivity? {
        return provider.serviceConfig()?.activity()
    }
}
