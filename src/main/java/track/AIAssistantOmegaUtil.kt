/*
 * Reports user actions in the AI assistant dialog through OmegaTracker. Each public method picks
 * an event ID and starts from a base map. Session-level events use sessionParams, and
 * message-level events use messageParams. The method then adds at most one extra field and passes
 * the map to trackEvent, which filters it before sending.
 */
package track

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

internal object AIAssistantOmegaUtil {

    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"

    /**
     * Default failReason of trackReplyFailRetry when the caller passes none.
     */
    const val FAIL_REASON_LOCAL = -1

    // ---- Session-level events ----

    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    fun trackSurveyShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    fun trackSurveyClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    fun trackSurveyOptionClick(option: AiSurveyOption, sessionId: String?) {
        // A null option text is sent as an empty comment, the same way trackSurveyCommentOrEmpty
        // treats a null comment.
        trackSurveyComment(option.text.orEmpty(), sessionId)
    }

    fun trackSurveyCommentOrEmpty(comment: String?, sessionId: String?) {
        trackSurveyComment(comment.orEmpty(), sessionId)
    }

    private fun trackSurveyComment(comment: String, sessionId: String?) {
        trackEvent(
            EVENT_SURVEY_CLICK,
            sessionParams(sessionId) +
                    mapOf("comment" to comment)
        )
    }

    fun trackMicClick(hasPermission: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_MIC_CLICK,
            sessionParams(sessionId) +
                    mapOf("is_per_mic" to if (hasPermission) 1 else 0)
        )
    }

    fun trackSend(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    fun trackDelete(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_SPEAKER_CLICK,
            sessionParams(sessionId) +
                    mapOf("status" to if (enabled) "on" else "off")
        )
    }

    // ---- Message-level events ----

    fun trackFeedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        trackEvent(
            EVENT_FEEDBACK_CLICK,
            messageParams(message, sessionId) +
                    mapOf("feedback" to button.value.orEmpty())
        )
    }

    /**
     * message may be null here. dialogue_id then becomes "" instead of being dropped by the null
     * filter in trackEvent.
     */
    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        trackEvent(
            EVENT_REPLY_FAIL_SHOW,
            messageParams(message, sessionId) +
                    mapOf("fail_reason" to failReason)
        )
    }

    /**
     * failReason is last so callers can omit it and get FAIL_REASON_LOCAL.
     */
    fun trackReplyFailRetry(
        message: AiMessage?,
        sessionId: String?,
        failReason: Int = FAIL_REASON_LOCAL
    ) {
        trackEvent(
            EVENT_REPLY_FAIL_RETRY,
            messageParams(message, sessionId) +
                    mapOf("fail_reason" to failReason)
        )
    }

    // Drops entries with blank keys or null values before reporting.
    private fun trackEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // Worked example: {"" to 1, "a" to null, "session_id" to ""} is reported as {"session_id"
        // to ""}. Empty-string values are kept; only null values and blank keys are removed.
        OmegaTracker.getInstance().trackEvent(
            eventId,
            params
                .filterKeys { key -> key.isNotBlank() }
                .mapNotNull { (key, value) ->
                    value?.let { key to it }
                }
                .toMap()
        )
    }

    private fun sessionParams(sessionId: String?): MutableMap<String, Any?> {
        // orEmpty keeps session_id non-null, so trackEvent never filters it out. A missing session
        // is sent as "".
        return mutableMapOf("session_id" to sessionId.orEmpty())
    }

    private fun messageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> {
        // Both keys are always present. The caller's + then adds its field, and it would replace
        // either base key if the names matched.
        return mutableMapOf(
            "session_id" to sessionId.orEmpty(),
            "dialogue_id" to message?.dialogueId.orEmpty()
        )
    }
}
