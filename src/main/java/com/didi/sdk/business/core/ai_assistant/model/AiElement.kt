package com.didi.sdk.business.core.ai_assistant.model

/** One element of a message's content; [type] "text" holds [text]. */
data class AiElement(
    var text: String? = null,
    var type: String? = null,
)
