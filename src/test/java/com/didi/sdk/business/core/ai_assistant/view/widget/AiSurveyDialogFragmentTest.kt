/*
 * Shows AiSurveyDialogFragment in a host fragment's child fragment manager and checks how it lays
 * out survey data and reports back. The host implements SurveyListener and logs each callback as a
 * string, so each test compares that log with the expected events. Idling the main looper after
 * showing, clicking or cancelling lets the fragment transactions and dismissal finish before the
 * assertions.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyData
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiSurveyDialogFragmentTest {

    class Host : Fragment(), AiSurveyDialogFragment.SurveyListener {
        val events = mutableListOf<String>()
        override fun onExitClicked(closeText: String) { events += "exit:$closeText" }
        override fun onOptionSelected(option: AiSurveyOption) { events += "option:${option.text}" }
        override fun onSurveyClosed() { events += "closed" }
    }

    private fun show(data: AiSurveyData): Pair<Host, Dialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow attaches the host at once, so its child fragment manager can be used on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val dialog = AiSurveyDialogFragment.newInstance(data)
        dialog.show(host.childFragmentManager, AiSurveyDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return host to dialog.requireDialog()
    }

    @Test
    fun theSurveyShowsUpToThreeOptionsAndReportsTheExit() {
        // Five options go in, the first with null text, and the checks below expect three rows
        // with Good first.
        val options = listOf("", "Good", "OK", "Bad", "Worse").map { AiSurveyOption(it.ifEmpty { null }) }
        val (host, dialog) = show(AiSurveyData("How was it?", options, "Leave"))
        assertEquals("How was it?", dialog.findViewById<TextView>(R.id.hh_ai_assistant_survey_title).text.toString())
        val row = dialog.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_options)
        assertEquals(3, row.childCount)
        assertEquals("Good", ((row.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString())

        dialog.findViewById<View>(R.id.hh_ai_assistant_survey_exit_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The exit button reports its close text once, adds no closed event, and dismisses the
        // dialog.
        assertEquals(listOf("exit:Leave"), host.events)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anEmptySurveyHidesItsPartsAndACancelIsReportedOnce() {
        val (host, dialog) = show(AiSurveyData())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.hh_ai_assistant_survey_title).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.hh_ai_assistant_survey_options).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.hh_ai_assistant_survey_exit_btn).visibility)
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // A cancel produces exactly one closed event and nothing else.
        assertEquals(listOf("closed"), host.events)
    }
}
