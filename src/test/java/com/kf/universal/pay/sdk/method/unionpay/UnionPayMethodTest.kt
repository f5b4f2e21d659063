/*
 * Tests the payment method that passes an order's tn to a transparent activity. That activity
 * starts the payment plugin activity for a result and maps the reply to the method's callback.
 * pay() follows that chain through the recorded start intents and returns the transparent page
 * together with the plugin intent, so each test can feed back any result. results collects
 * callback outcomes in order across every payment made in a test.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.model.UnionPayParams
import com.unionpay.uppay.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnionPayMethodTest {

    private val results = mutableListOf<String>()

    /** Pays tn through the transparent page; returns it with the plugin's start intent. */
    private fun pay(): Pair<UnionPayTransparentActivity, Intent> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val method = UnionPayMethod<PrepayInfo>(host)
        // The callback records its outcomes as strings, so the whole sequence can be compared with
        // one list.
        method.mCallBack = object : PayMethod.CallBack {
            override fun onComplete() { results += "complete" }
            override fun onError(code: Int, message: String) { results += "error $code" }
        }
        // The tn travels as the orderInfo extra to the page, then as the tn extra to the plugin.
        method.pay(PrepayInfo().apply { unionPayParams = UnionPayParams().apply { tn = "tn-1" } })
        val started = shadowOf(host).nextStartedActivity
        assertEquals(UnionPayTransparentActivity::class.java.name, started.component!!.className)
        assertEquals("tn-1", started.getStringExtra("orderInfo"))
        val page = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, started).setup().get()
        val plugin = shadowOf(page).nextStartedActivityForResult
        assertEquals("tn-1", plugin.intent.getStringExtra("tn"))
        return page to plugin.intent
    }

    @Test
    fun thePluginStandInAnswersUnpaidAndEachResultMapsToItsCallback() {
        val (page, pluginIntent) = pay()
        val plugin = Robolectric.buildActivity(PayActivity::class.java, pluginIntent).setup().get()
        // The plugin activity is actually run here, and its own result intent makes the page
        // report error 5.
        shadowOf(page).receiveResult(pluginIntent, Activity.RESULT_OK, shadowOf(plugin).resultIntent)
        assertEquals(listOf("error 5"), results)

        for (code in listOf("success", "cancel")) {
            val (next, intent) = pay()
            // A pay_result of success maps to onComplete and cancel maps to onError with code 1.
            // The page finishes in both cases.
            shadowOf(next).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("pay_result", code))
            assertEquals(true, next.isFinishing)
        }
        assertEquals(listOf("error 5", "complete", "error 1"), results)
    }
}
