/*
 * Acts as a no-argument factory returning an empty, thread-safe set for travel serving state
 * listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object ServingStateListenersInitializer :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {

    /**
     * A fresh set per call; concurrent changes are safe during iteration, duplicates are ignored
     * and adding null throws.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>()
    )
}
