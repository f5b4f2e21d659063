package com.didi.sdk.business.core.ai_assistant.model

/** A feedback button under a reply; [value] is what the driver's click reports. */
data class AiFeedbackButton(
    var value: String? = null,
)
