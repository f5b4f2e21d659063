/*
 * Checks that a new AudioSourceFactory reports its feature toggle as off yet can still record, and
 * that its audio source wraps the Microphone provider.
 */
package com.didi.sdk.business.core.ai_assistant.record

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioSourceFactoryTest {

    @Test
    fun theRecorderServiceGivesTheMicrophoneWithoutTheToggle() {
        val factory = AudioSourceFactory()
        assertFalse(factory.isFeatureEnabled())
        assertTrue(factory.canRecord())
        val source = factory.getAudioSource() as AudioSourceWrapper
        assertSame(AudioSourceProvider.Microphone, source.source)
    }
}
