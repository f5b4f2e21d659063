/*
 * The provider picks between one shared Microphone object and null, depending on the factory's
 * canRecord, so callers must handle null. The wrapper keeps its given source in a public property.
 */
package com.didi.sdk.business.core.ai_assistant.record

/** Where the AI assistant's recording comes from. */
interface AudioSource

/** The microphone, when the factory says recording is possible. */
object AudioSourceProvider {
    object Microphone : AudioSource

    fun create(factory: AudioSourceFactory): AudioSource? =
        if (factory.canRecord()) Microphone else null
}

/** The source the assistant records from, over the one the provider gives. */
class AudioSourceWrapper(val source: AudioSource) : AudioSource
