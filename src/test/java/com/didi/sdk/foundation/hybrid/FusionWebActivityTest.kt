/*
 * Opens the hybrid web activity from a VIEW intent and drives its WebView clients by hand,
 * checking what the page sets up and how it answers page events. The checks cover the loaded URL,
 * the JavaScript bridge, the user agent suffix, the progress indicator, the scripts run at page
 * start, progress and finish, and which links leave the page. The Robolectric WebView shadow
 * records the last loaded URL and the last evaluated script, so each assertion reads them right
 * after a client callback is called directly. Tests that depend on stored config write it to the
 * preferences before the page opens.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.chain.PlatformWebClient
import app.hybrid.performance.PerformanceBridge
import com.didichuxing.apollo.sdk.Apollo
import indicator.WebIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FusionWebActivityTest {

    /**
     * Resolves the intent first, which proves the manifest routes such URLs to FusionWebActivity,
     * then builds the activity through setup so it is created, started and resumed with its page
     * loaded.
     */
    private fun open(url: String): FusionWebActivity {
        // setPackage keeps resolution inside this app, so another app's browser cannot answer the
        // intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().packageName)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(FusionWebActivity::class.java.name, resolved!!.activityInfo.name)
        return Robolectric.buildActivity(FusionWebActivity::class.java, intent).setup().get()
    }

    /**
     * Defaults stand for a main-frame GET with a gesture and no headers; the subresource error
     * test passes mainFrame = false.
     */
    private fun request(url: String, method: String = "GET", mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    @Test
    fun opensAWebPageWithTheFusionClientBridgeAndHandlers() {
        val activity = open("https://example.com/a.html?x=1")
        // The page's web view wrapper holds the platform WebView in its view property.
        val web = activity.webView.view as WebView
        val shadow = shadowOf(web)
        // The query string is loaded unchanged when no URL rule matches.
        assertEquals("https://example.com/a.html?x=1", shadow.lastLoadedUrl)
        assertTrue(shadow.getJavascriptInterface("FKConfig") is PerformanceBridge)
        // The suffix is appended to the platform user agent, not put in its place.
        assertTrue(web.settings.userAgentString.endsWith(" FusionKit"))
        val client = shadow.webViewClient as PlatformWebClient

        // Page start records the URL; the error view handler adds its DOM-ready hook.
        client.onPageStarted(web, "https://example.com/a.html", null)
        assertEquals("https://example.com/a.html", activity.runtimeInfo.renderInfo.url)
        // Only the latest evaluated script is kept, so this has to be checked before any other
        // callback runs a script.
        assertTrue(shadow.lastEvaluatedJavascript.contains("whiteCheck.onDomContentLoaded()"))

        // Progress: the error view handler shows the indicator below 100 and hides it at 100; with
        // scheme_dispatch on, the fusion client injects the metrics script with the runtime values.
        activity.runtimeInfo.hundredfiftyoneqnmqfdhkq()["behavior_id"] = "b7"
        activity.runtimeInfo.hundredfiftyoneqnmqfdhkq()["scheme_dispatch"] = true
        val indicator = activity.findViewById<WebIndicatorView>(com.peltelin.driver.R.id.web_indicator)!!
        // Progress 40 is below 100, so the indicator shows and takes that value.
        shadow.webChromeClient!!.onProgressChanged(web, 40)
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.FKMetrics.behavior_id='b7'"))
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(40, indicator.progress)
        shadow.webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.GONE, indicator.visibility)

        // Page finish: two seconds later the page is asked for its performance through the bridge.
        client.onPageFinished(web, "https://example.com/a.html")
        // Advances the main looper clock by two seconds so the delayed performance request runs.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The finished page's URL is the first argument of the bridge call.
        assertTrue(shadow.lastEvaluatedJavascript.startsWith("javascript:FKConfig.sendPerformance('https://example.com/a.html'"))

        // An http link stays in the page; a render crash closes it.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/b.html")))
        // Returning true tells the WebView the crash is handled; the page finishes only after the
        // posted work runs below.
        assertTrue(client.onRenderProcessGone(web, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksOfConfiguredSchemesAndApksOpenOtherApps() {
        // Configures alipays and weixin as schemes that leave the page; the JSON is the stored
        // form of that config.
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
            .putString("passenger_fusion_scheme_intent", "{\"allow\":true,\"params\":{\"scheme\":\"weixin://,alipays://\"}}")
            .commit()
        val activity = open("https://example.com/pay.html")
        val web = activity.webView.view as WebView
        val client = shadowOf(web).webViewClient as PlatformWebClient
        shadowOf(web).pushEntryToHistory("https://example.com/pay.html")

        // A configured scheme is handed to another app through an activity start carrying the same
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/start")))
        assertEquals("alipays://platformapi/start", shadowOf(activity).nextStartedActivity.dataString)
        // A link ending in .apk also leaves the page even though it is https.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.com/app.apk")))
        assertEquals("https://example.com/app.apk", shadowOf(activity).nextStartedActivity.dataString)
        // tel is not in the configured list, so this link gets false.
        assertFalse(client.shouldOverrideUrlLoading(web, request("tel:123")))
    }

    @Test
    fun theStoredH5ParamsConfigAppliesToTheFirstPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
            .putString("hhdriver_h5_params_config", "{\"allow\":true,\"params\":{\"config\":\"{\\\"h.example/p\\\":{\\\"removeConfig\\\":[\\\"token\\\"]}}\"}}")
            .commit()
        // WebUtils.instance outlives each test's app in this JVM: one made now stands for the app's first.
        val lazy = WebUtils::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        // Relies on instance being a by-lazy property with an instance$delegate field whose stored
        // value sits in _value; if either changes, these lookups throw NoSuchFieldException.
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, WebUtils::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        val web = open("https://h.example/p?token=9&x=1").webView.view as WebView
        // The rule for h.example/p drops token and keeps x in its place.
        assertEquals("https://h.example/p?x=1", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun subresourceErrorsOnlyHideTheIndicator() {
        val activity = open("https://example.com/c.html")
        val web = activity.webView.view as WebView
        val client = shadowOf(web).webViewClient as PlatformWebClient
        val indicator = activity.findViewById<WebIndicatorView>(com.peltelin.driver.R.id.web_indicator)!!
        indicator.visibility = View.VISIBLE
        // A subresource request with a failing error code; mainFrame = false is what makes this a
        // subresource error.
        client.onReceivedError(web, request("https://example.com/x.png", mainFrame = false), object : android.webkit.WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net"
        })
        // The indicator set visible above is hidden by the subresource error.
        assertEquals(View.GONE, indicator.visibility)
        // The web view still holds its whiteChecker extra data after the error.
        assertNotNull(activity.webView.getExtraData("whiteChecker"))
    }
}
