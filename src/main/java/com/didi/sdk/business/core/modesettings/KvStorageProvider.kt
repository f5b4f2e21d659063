package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PreferenceService

/**
 * No storage is held here; every call goes to PreferenceService.getInstance().
 */
object KvStorageProvider : () -> PreferenceService {
    override fun invoke(): PreferenceService {
        return PreferenceService.getInstance()
    }
}
