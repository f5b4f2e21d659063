/*
 * Exercises web-view helpers under Robolectric: the cache-key extension that ignores queries on
 * HTML pages, the factory-built view's context swapping, user-agent appending and teardown, and a
 * JSON copy helper. The second test depends on call order, because the view is attached, detached,
 * re-attached and then destroyed, and each step sees the state the previous one left.
 */
package hybrid.util

import android.content.MutableContextWrapper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.container.FusionWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ta.FusionWebViewFactory
import xn.JsonUtil
import xn.WebViewCleaner

@RunWith(RobolectricTestRunner::class)
class WebViewUtilsTest {

    @Test
    fun md5KeyDropsTheQueryOfHtmlPagesOnly() {
        // An .html URL with a query must hash like the same URL without it, so a query on an HTML
        // page does not change its key.
        assertEquals("https://a.com/p.html".md5Key(), "https://a.com/p.html?t=1".getMD5Key())
        // For a non-HTML resource the query stays part of the key, so both sides hash the full
        // string.
        assertEquals("https://a.com/p.js?t=1".md5Key(), "https://a.com/p.js?t=1".getMD5Key())
    }

    @Test
    fun factoryViewTakesUaOnceAndIsDetachedAndDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val web = FusionWebViewFactory().create(activity) as FusionBaseWebView
        // While the view belongs to the activity, its context is a MutableContextWrapper whose
        // base is that activity.
        assertSame(activity, (web.context as MutableContextWrapper).baseContext)
        assertSame(activity, web.activity)
        web.appendUA("App/1")
        // Appending the same token twice must leave it in the user agent once; splitting on the
        // token gives one more piece than there are occurrences, hence the minus one.
        web.appendUA("App/1")
        assertEquals(1, web.settings.userAgentString.split("App/1").size - 1)

        val parent = FrameLayout(activity).apply { addView(web) }
        assertTrue(web.removeFormParent())
        assertNull(web.parent)
        // Detaching switches the wrapper's base from the activity to the application.
        assertSame(RuntimeEnvironment.getApplication(), (web.context as MutableContextWrapper).baseContext)

        parent.addView(web)
        assertTrue(WebViewCleaner.destroyFusionWebView(web))
        assertNull(web.parent)
        // Destroying evaluates a script calling av.pause(), seen as the last URL the shadow
        // recorded, and then destroys the view.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("av.pause()"))
        assertTrue(shadowOf(web).wasDestroyCalled())
        // A null view gives false rather than throwing.
        assertFalse(WebViewCleaner.destroyWebView(null))
    }

    @Test
    fun jsonCopyAddsOnePair() {
        val copy = JsonUtil.copyFrom(JSONObject("{\"a\":1}"), "b" to 2)!!
        // The copy keeps the source pair and adds the new pair after it, in insertion order.
        assertEquals("{\"a\":1,\"b\":2}", JsonUtil.toJsonString(copy))
    }
}
