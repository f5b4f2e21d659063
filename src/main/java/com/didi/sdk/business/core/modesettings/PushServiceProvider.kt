/*
 * Gives callers PushService.get() through a () -> PushService object that keeps no state.
 */
package com.didi.sdk.business.core.modesettings

import push.PushService

object PushServiceProvider : () -> PushService {
    override fun invoke(): PushService {
        return PushService.get()
    }
}
