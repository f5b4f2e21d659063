/*
 * Acts as a no-argument factory returning an empty, thread-safe set for text-to-speech listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object TtsListenersInitializer :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {

    /**
     * Each call returns a new set whose iteration tolerates concurrent changes and which rejects
     * null listeners.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>()
    )
}
