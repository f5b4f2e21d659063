/*
 * Builds an empty, thread-safe set for audio upload listeners each time this object is called as a
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private object AudioUploadListenersInitializer :
    () -> MutableSet<AudioRecordUploadListener> {

    /**
     * Backed by a concurrent map, so adding a null listener throws.
     */
    override fun invoke() = Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>()
    )
}
