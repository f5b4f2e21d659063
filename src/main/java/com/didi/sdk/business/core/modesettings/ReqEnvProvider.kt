package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ReqEnv

/**
 * Each invoke() returns the current ReqEnv.get() result, never a cached one.
 */
object ReqEnvProvider : () -> ReqEnv {
    override fun invoke(): ReqEnv {
        return ReqEnv.get()
    }
}
