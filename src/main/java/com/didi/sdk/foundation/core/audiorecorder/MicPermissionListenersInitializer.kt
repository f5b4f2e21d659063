/*
 * Acts as a factory for an empty, thread-safe set of microphone permission check callbacks.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object MicPermissionListenersInitializer :
    () -> MutableSet<MicPermissionCheckCallback> {

    /**
     * Iteration never fails on concurrent modification, so callbacks may be added or removed while
     * others loop.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>()
    )
}
