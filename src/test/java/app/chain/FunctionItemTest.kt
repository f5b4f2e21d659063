/*
 * Checks the chain of web-client items and the fusion client's URL handling under Robolectric. The
 * first test stacks two FunctionItem subclasses on a ChainWebClient. It shows that page-start
 * events reach every item in the order they were added, and that a URL load is overridden only
 * when an item claims it; bare items claim nothing. The second test drives FusionWebClient with a
 * supervisor whose close reminder is on, then reads the URL the shadowed web view last loaded and
 * the query maps UrlParamStore keeps per URL.
 */
package app.chain

import android.net.Uri
import cache.UrlParamStore
import chain.FunctionItem
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.JsPromptResult
import fusion.FusionContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sb.FusionSettingSupervisor
import ya.FusionWebView2

@RunWith(RobolectricTestRunner::class)
class FunctionItemTest {

    @Test
    fun itemsHandEventsOnUntilOneClaimsThem() {
        val seen = ArrayList<String>()
        val client = ChainWebClient()
        client.addItem(object : FunctionItem() {
            override fun onPageStarted(view: FusionWebView2?, url: String?) {
                seen.add("first $url")
                // The first item also calls the base handler; the second still records the event,
                // so the expected list holds both entries in add order.
                super.onPageStarted(view, url)
            }
        })
        client.addItem(object : FunctionItem() {
            override fun onPageStarted(view: FusionWebView2?, url: String?) {
                seen.add("second $url")
            }
            // Claims only URLs that start with app:, so any other scheme is left unclaimed and the
            // client answers false.
            override fun shouldOverrideUrlLoading(view: FusionWebView2?, url: String?) = url!!.startsWith("app:")
        })
        client.onPageStarted(null, "u", null)
        assertEquals(listOf("first u", "second u"), seen)
        assertTrue(client.shouldOverrideUrlLoading(null, "app://x"))
        // No item claims an https URL, so the chain as a whole returns false.
        assertFalse(client.shouldOverrideUrlLoading(null, "https://x"))
        // An unclaimed prompt falls back to the default dialog at the end of the chain.
        assertFalse(object : FunctionItem() {}.onJsPrompt(null, "u", "m", "d", object : JsPromptResult {}))
        assertNull(object : FunctionItem() {}.interceptUrl(null, "u"))
    }

    @Test
    fun fusionUrlsSetCloseModeFromTheirQuery() {
        val app = RuntimeEnvironment.getApplication()
        val supervisor = FusionSettingSupervisor(null, null, null, null).apply { closeInterceptRemind = true }
        val client = FusionWebClient(FusionContext(supervisor), FusionRuntimeInfo("app"))
        val web = FusionWebView(app)

        // Close mode asked for by the settings: the URL is loaded again in place.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://a.com/p?x=1"))
        // The in-place reload shows up as the shadow's last loaded URL, even though the method
        // itself returned false.
        assertEquals("https://a.com/p?x=1", shadowOf(web).lastLoadedUrl)
        // The query is stored as a map keyed by the full URL, here x mapped to 1.
        assertEquals(mapOf("x" to "1"), UrlParamStore.urlMaps()["https://a.com/p?x=1"])
        // fusion_close_off_mode=1 turns it off whatever the settings say.
        val off = "https://a.com/q?fusion_close_off_mode=1"
        assertFalse(client.shouldOverrideUrlLoading(web, off))
        // The last loaded URL has not changed, so the off-mode URL was not reloaded.
        assertEquals("https://a.com/p?x=1", shadowOf(web).lastLoadedUrl)
        // The query of the off-mode URL is still recorded; the expected value is parsed from the
        // URL rather than written out.
        assertEquals(Uri.parse(off).getQueryParameter("fusion_close_off_mode"), UrlParamStore.urlMaps()[off]!!["fusion_close_off_mode"])
    }
}
