/*
 * Creates, on each call, an empty thread-safe set for recording state listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object RecordStateListenersInitializer :
    () -> MutableSet<AudioRecordStateListener> {

    /**
     * Uniqueness follows the listeners' equals and hashCode, since they are the map's keys.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>()
    )
}
