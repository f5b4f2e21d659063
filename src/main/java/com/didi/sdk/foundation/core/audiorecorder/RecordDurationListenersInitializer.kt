/*
 * Creates, on each call, an empty thread-safe set for recording duration listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object RecordDurationListenersInitializer :
    () -> MutableSet<AudioRecordDurationListener> {

    /**
     * Adding a listener already present returns false and leaves the set unchanged; null is
     * rejected.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>()
    )
}
