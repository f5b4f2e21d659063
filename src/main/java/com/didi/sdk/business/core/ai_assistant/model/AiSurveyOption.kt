package com.didi.sdk.business.core.ai_assistant.model

import java.io.Serializable

/** One answer of the assistant's survey. */
data class AiSurveyOption(
    var text: String? = null,
    var description: String? = null,
) : Serializable
