/*
 * Plain JVM checks of how an AiMessage picks its list key and when an AiElement yields a render
 * payload.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AIAssistantMessageViewTest {

    @Test
    fun messageKeyPrefersLocalIdThenMessageIdThenPosition() {
        assertEquals("local:l1", AiMessage(localId = "l1", messageId = "m1").resolveMessageKey(3))
        // A blank localId counts as missing, so the messageId is used under the box prefix. An
        // empty messageId falls back to the position.
        assertEquals("box:m1", AiMessage(localId = " ", messageId = "m1").resolveMessageKey(3))
        assertEquals("fallback:3", AiMessage(messageId = "").resolveMessageKey(3))
    }

    @Test
    fun onlyTextElementsWithBlockIdAndTextRender() {
        assertEquals(MessageRenderPayload("b1", "hi", "text"), AiElement("hi", "text").createRenderPayload("b1"))
        assertNull(AiElement("hi", "image").createRenderPayload("b1"))
        // Blank text, a non-text type or an empty block id each give null instead of a payload.
        assertNull(AiElement(" ", "text").createRenderPayload("b1"))
        assertNull(AiElement("hi", "text").createRenderPayload(""))
    }
}
