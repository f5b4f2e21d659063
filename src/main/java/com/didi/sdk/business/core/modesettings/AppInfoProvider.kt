package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfo

/**
 * Nothing is cached here; every invoke() calls AppInfo.instance() again.
 */
object AppInfoProvider : () -> AppInfo {
    override fun invoke(): AppInfo {
        return AppInfo.instance()
    }
}
