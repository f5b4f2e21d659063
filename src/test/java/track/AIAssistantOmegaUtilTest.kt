/*
 * Runs the tracking helpers under Robolectric and reads the message each one logs under the Omega
 * tag. Each assertion checks the event name prefix and JSON fields in that text.
 */
package track

import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AIAssistantOmegaUtilTest {

    /**
     * Takes the newest Omega entry, so each check must come right after the call it checks; last()
     * throws if nothing was logged.
     */
    private fun lastEvent(): String = ShadowLog.getLogsForTag("Omega").last().msg

    @Test
    fun eventsCarryTheSessionAndMessageIds() {
        // A null survey text and a null session id appear as empty strings in the JSON, not as
        // missing keys.
        AIAssistantOmegaUtil.trackSurveyOptionClick(AiSurveyOption(text = null), null)
        val survey = lastEvent()
        assertTrue(survey, survey.startsWith("hh_ai_dialog_comment_popup_ck") && survey.contains("\"comment\":\"\""))
        assertTrue(survey, survey.contains("\"session_id\":\"\""))

        // A message with only a dialogue id set still logs fail_reason -1.
        AIAssistantOmegaUtil.trackReplyFailRetry(AiMessage(dialogueId = "d7"), "s1")
        val retry = lastEvent()
        assertTrue(retry, retry.contains("\"dialogue_id\":\"d7\"") && retry.contains("\"fail_reason\":-1"))
    }

    @Test
    fun voiceAssistantCardShownWithOrOutOrderId() {
        VoiceAssistantOmegaUtil.trackCardSwitch("o42")
        assertTrue(lastEvent(), lastEvent().startsWith("hh_voice_assistant_card_sw") && lastEvent().contains("\"order_id\":\"o42\""))
        VoiceAssistantOmegaUtil.trackCardSwitch(null)
        assertTrue(lastEvent(), !lastEvent().contains("order_id"))
    }
}
