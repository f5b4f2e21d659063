/*
 * Builds an empty, thread-safe set for login state listeners; the object itself is the no-argument
 * factory function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object LoginStateListenersInitializer :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {

    /**
     * Each call returns a separate set; duplicate listeners collapse to one entry and adding null
     * throws.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>()
    )
}
