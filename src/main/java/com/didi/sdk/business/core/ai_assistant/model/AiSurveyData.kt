package com.didi.sdk.business.core.ai_assistant.model

import java.io.Serializable

/** The assistant's survey: a title, its options and the exit button's text. */
data class AiSurveyData(
    var title: String? = null,
    var options: List<AiSurveyOption>? = null,
    var exitText: String? = null,
) : Serializable
