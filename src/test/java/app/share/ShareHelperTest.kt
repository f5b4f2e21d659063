/*
 * Tests ShareHelper's share entry points and ShareTracker under Robolectric. Each share call ends
 * in an AlertDialog, and dialog reads the latest one, so its title and items show what the share
 * view received. The second test finds the tracking event in the Robolectric log.
 */
package app.share

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.foundation.share.view.DefaultShareView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    private fun dialog() = shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog)

    @Test
    fun sharesOnTheShareViewOfTheCall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // With a platform given, the dialog lists only that platform.
        ShareHelper.shareToPlatform(activity, "T", "c", "https://u", null, JSONObject("{\"appId\":\"wx1\",\"path\":\"/p\"}"), SharePlatform.WECHAT, null)
        assertEquals("T", dialog().title)
        assertEquals(listOf("WECHAT"), dialog().items.map { it.toString() })

        val info = ShareInfo().apply { title = "Order" }
        ShareHelper.shareWithPage(activity, info)
        // shareWithPage tags the info with the activity's simple name, which also prefixes the
        // dialog title.
        assertEquals("FragmentActivity", info.extra["page"])
        assertEquals("FragmentActivity: Order", dialog().title)
        // The page view is for that call only.
        assertTrue(ShareConfig.getInstance().shareView is DefaultShareView)

        ShareHelper.shareOneKey(activity, OneKeyShareInfo().apply { title = "One" })
        // A one-key share shows its own title.
        assertEquals("One", dialog().title)
    }

    @Test
    fun screenshotShareEventsCarryThePage() {
        ShareTracker.reportCardWechat("home")
        // The event name and the page must both appear in the same log message.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("kf_screenshot_share_wechat_ck") && it.msg.contains("home") })
    }
}
