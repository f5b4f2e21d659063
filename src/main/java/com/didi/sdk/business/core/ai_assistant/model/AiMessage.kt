package com.didi.sdk.business.core.ai_assistant.model

/** One message of an AI assistant dialogue. */
data class AiMessage(
    var localId: String? = null,
    var messageId: String? = null,
    var dialogueId: String? = null,
)
