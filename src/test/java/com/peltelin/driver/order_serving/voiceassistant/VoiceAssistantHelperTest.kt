/*
 * Runs as a plain JUnit test without Robolectric. It checks that the voice assistant helper
 * creates a recognize task, copies the setup values into it, and sets its callback flag; on
 * release, the task is marked released and the callback flag turns off.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VoiceAssistantHelperTest {

    @Test
    fun taskIsSetUpAndReleasedThroughTheHelper() {
        assertNotNull(VoiceAssistantHelper.getDataSource())
        val task = VoiceAssistantHelper.createTask(object : IAssistantRecognizeCallback {}) as AssistantRecognizeTask
        VoiceAssistantHelper.setupTask(task, 1L, "p1", 2, 5000, 9, listOf("accept", "reject"))
        VoiceAssistantHelper.setNeedCallback(task, true)
        assertEquals("p1", task.processId)
        assertEquals(listOf("accept", "reject"), task.recognitionList)
        assertTrue(task.needCallback)
        VoiceAssistantHelper.releaseTask(task)
        assertTrue(task.released)
        assertFalse(task.needCallback)
        // Releasing null must return without throwing.
        VoiceAssistantHelper.releaseTask(null)
    }
}
