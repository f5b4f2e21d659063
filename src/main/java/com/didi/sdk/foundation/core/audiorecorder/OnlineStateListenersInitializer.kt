/*
 * Acts as a no-argument factory returning an empty, thread-safe set for online state listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object OnlineStateListenersInitializer :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {

    /**
     * Each call creates an independent set, and the concurrent map behind it rejects null, so
     * adding null throws while adding a duplicate changes nothing.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>()
    )
}
