/*
 * A single instance is made once in the companion; instance() always returns it and never null,
 * even though its return type is nullable.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/** The device microphone as the voice assistant's audio source (recording is a device's work). */
class DefaultAudioSource private constructor() : IVoiceDataSource {
    companion object {
        private val INSTANCE = DefaultAudioSource()

        @JvmStatic
        fun instance(): IVoiceDataSource? = INSTANCE
    }
}
