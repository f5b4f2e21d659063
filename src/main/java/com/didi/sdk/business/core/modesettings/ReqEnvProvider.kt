package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.HostConfig

/**
 * Each invoke() returns the current HostConfig.getInstance() result, never a cached one.
 */
object ReqEnvProvider : () -> HostConfig {
    override fun invoke(): HostConfig {
        return HostConfig.getInstance()
    }
}
