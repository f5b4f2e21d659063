package com.didi.sdk.business.core.ai_assistant.view

/** What a message block renders: its id, text and type. */
data class MessageRenderPayload(
    val blockId: String,
    val text: String,
    val type: String,
)
