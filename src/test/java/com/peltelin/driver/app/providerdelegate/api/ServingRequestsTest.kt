/*
 * Checks that serving-area requests go to a local backend and that their replies reach the caller:
 * signing an agreement, loading a scene card, fetching a protected phone number and logging an
 * evaluate option. setUp points the app at the backend before each test. Network callbacks arrive
 * off the test thread, so a test either blocks on a latch or polls with await, which also drains
 * the main looper. Results are captured in vars set from callback objects and asserted once the
 * wait ends.
 */
package com.peltelin.driver.app.providerdelegate.api

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.LocalBackend
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateUtil
import com.peltelin.driver.util.DriverPhoneHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The serving area's requests reach the local backend and their replies are used. */
@RunWith(RobolectricTestRunner::class)
class ServingRequestsTest {

    /**
     * done() is checked before the counter, so a result already present ends the loop without
     * sleeping. Otherwise it drains the main looper and sleeps 20 ms for up to 300 rounds, about 6
     * s.
     */
    private fun await(done: () -> Boolean) {
        var i = 0
        while (!done() && i++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Before
    fun setUp() {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication())
    }

    @Test
    fun signAgreementSendsSceneAndDoc() {
        // The latch is counted down on success and on error alike, so the wait ends either way.
        // After an error, reply stays null.
        val latch = CountDownLatch(1)
        var reply: BaseNetResponse? = null
        // runBlocking returns once its body completes, but the reply may come later; that is why
        // the latch is awaited afterwards.
        runBlocking {
            SignAgreementBiz.requestSignAgreement("register", "doc7", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    reply = response
                    latch.countDown()
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) = latch.countDown()
            })
        }
        // Waits up to 10 s for either callback; errno 0 is the success value the test expects.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertEquals(0, reply!!.errno)
    }

    @Test
    fun sceneCardShowsOrHides() {
        var card: SceneCardResponse.Data? = null
        // -1 means setViewVisible has not been called yet; it can never clash with a View
        // visibility value, which is 0, 4 or 8.
        var visible = -1
        val presenter = SceneCardPresenter(RuntimeEnvironment.getApplication())
        presenter.setView(object : ISceneCardView {
            override fun setViewVisible(visibleValue: Int) {
                visible = visibleValue
            }

            override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
                card = info
            }

            override fun setPresenter(presenter: SceneCardPresenter?) {}
        })
        // The scene card for order o9 is loaded asynchronously. The visibility call is the signal
        // that the presenter has handled the reply, and the title must echo the order id.
        presenter.requestSceneCard("o9")
        await { visible != -1 }
        assertEquals(View.VISIBLE, visible)
        assertEquals("Order o9", card!!.title)
    }

    @Test
    fun protectedNumberIsOfferedThenDialed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DriverPhoneHelper.requestVirtualPhone(activity, "o9")
        // The safe cast gives null when there is no dialog or it is not an AlertDialog, so polling
        // simply continues until the number dialog appears with its message view.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val number = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        // The number must be 170 followed by eight digits, eleven digits in all.
        assertTrue(number.matches(Regex("170\\d{8}")))
        // The positive button should start a dial. Draining the looper lets any posted start run,
        // and the shadow application records it for nextStartedActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial uri must carry exactly the number that was shown.
        assertEquals("tel:$number", dial.dataString)
    }

    @Test
    fun evaluateOptionReportsOneOrZero() {
        // State 1 must be logged as 1 and any other value, here 2, as 0. The filter keeps only
        // this event's log lines, so exactly two lines, in call order, are expected.
        EvaluateUtil.setOptionState(1)
        EvaluateUtil.setOptionState(2)
        val logs = ShadowLog.getLogs().map { it.msg }.filter { it.contains("hh_trip_end_evaluate_option") }
        assertEquals(2, logs.size)
        assertTrue(logs[0].contains("\"state\":1") && logs[1].contains("\"state\":0"))
    }
}
