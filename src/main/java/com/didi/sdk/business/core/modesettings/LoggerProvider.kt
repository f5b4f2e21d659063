package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LogHolder

/**
 * Hands out whatever LogHolder.getLogger() returns at call time, nothing cached.
 */
object LoggerProvider : () -> LogHolder {
    override fun invoke(): LogHolder {
        return LogHolder.getLogger()
    }
}
