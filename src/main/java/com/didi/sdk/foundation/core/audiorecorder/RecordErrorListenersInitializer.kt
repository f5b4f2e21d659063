/*
 * Creates, on each call, an empty thread-safe set for recording error listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object RecordErrorListenersInitializer :
    () -> MutableSet<AudioRecordErrorListener> {

    /**
     * Iterating while another thread modifies the set does not throw; null entries are rejected.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>()
    )
}
