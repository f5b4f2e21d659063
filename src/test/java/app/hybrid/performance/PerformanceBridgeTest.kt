/*
 * Tests PerformanceBridge, which turns a page's navigation timing into render phases on
 * FusionRuntimeInfo and reports them through the business setting. It also tests
 * FusionSettingSupervisor, which merges built-in and business settings. toggle writes a feature
 * toggle's JSON into the toggle preferences. supervisor turns on the URL protocol hook with
 * h5.example.com on its whitelist and supplies a business setting whose reportPerformance adds to
 * reports.
 */
package app.hybrid.performance

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sb.FusionBusinessSetting
import sb.FusionSettingSupervisor

@RunWith(RobolectricTestRunner::class)
class PerformanceBridgeTest {

    /**
     * Every URL and payload pair given to reportPerformance, in call order.
     */
    private val reports = ArrayList<Pair<String, JSONObject>>()

    private fun toggle(name: String, json: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
            .putString(name, json).commit()
    }

    private fun supervisor(): FusionSettingSupervisor {
        toggle("fusion_url_protocol_hook", "{\"allow\":true,\"params\":{\"whitelist_android\":\"h5.example.com\"}}")
        return FusionSettingSupervisor(null, object : FusionBusinessSetting {
            override fun getUserAgent() = "App/2"
            override fun getRedirectUrl(url: String) = "$url#r"
            override fun getHeaders() = mutableMapOf("b" to "2")
            override fun shouldInterceptUrl(context: Context, url: String) = false
            override fun reportPerformance(url: String, performance: JSONObject) {
                reports.add(url to performance)
            }
        }, null, null)
    }

    @Test
    fun sendPerformanceSetsPhasesAndReportsThePage() {
        val info = FusionRuntimeInfo("app")
        // Extra params are merged into the report and then cleared.
        info.extraPerformanceParams["fk_extra"] = 9
        // A cache hit recorded for the whitelisted host leads to is_offline 1 in the report.
        info.recordCacheHit("https://h5.example.com/a.js")
        val bridge = PerformanceBridge(info, supervisor())
        val timing = "{\"navigationStart\":100,\"fetchStart\":105,\"domainLookupStart\":120,\"domainLookupEnd\":130," +
            "\"connectStart\":130,\"connectEnd\":150,\"requestStart\":150,\"responseStart\":170,\"responseEnd\":200," +
            "\"domInteractive\":260,\"domContentLoadedEventEnd\":300,\"loadEventStart\":380}"
        bridge.sendPerformance("https://h5.example.com/p", timing, "[{\"startTime\":210}]", 99L)

        // Time before DNS is domainLookupStart minus navigationStart: 120 - 100 = 20; DNS time is
        // 130 - 120 = 10.
        assertEquals(20, info.renderInfo.beforeDnsTime)
        assertEquals(10, info.renderInfo.dnsTime)
        // DOM ready runs from navigationStart to domContentLoadedEventEnd: 300 - 100 = 200.
        assertEquals(200, info.renderInfo.domReadyTime)
        // Total load counts from fetchStart, not navigationStart, to loadEventStart: 380 - 105 =
        // 275.
        assertEquals(275, info.renderInfo.loadTotalTime)
        val (url, sent) = reports.single()
        assertEquals("https://h5.example.com/p", url)
        // fcp_t is the startTime of the first paint entry, 210, with no navigationStart
        // subtracted.
        assertEquals(210, sent.getLong("fcp_t"))
        assertEquals(1, sent.getInt("is_offline"))
        assertEquals(9, sent.getInt("fk_extra"))
        // Sending the report empties the extra params.
        assertEquals(0, info.extraPerformanceParams.size)
    }

    @Test
    fun offlineAndPreloadModes() {
        val info = FusionRuntimeInfo("app")
        val bridge = PerformanceBridge(info, supervisor())
        // For a page off the whitelist both modes read 0.
        info.hundredfiftyonekzynsn("https://other.com/")
        assertEquals(0, bridge.getOffMode())
        assertEquals(0, bridge.getUrlPreloadMode())
        info.hundredfiftyonekzynsn("https://h5.example.com/p")
        // A whitelisted page with no cache hit gives off mode 2; one hit turns it to 1.
        assertEquals(2, bridge.getOffMode())
        info.recordCacheHit("a.js")
        assertEquals(1, bridge.getOffMode())
        // The hit list reads [] until the cache statistics toggle is on, and the toggle is checked
        // each time the list is asked for.
        assertEquals("[]", bridge.getPreloadHitResult())
        info.recordCacheHit("b.js")
        // With hits recorded, preload mode is 1.
        assertEquals(1, bridge.getUrlPreloadMode())
        toggle("fusion_preloader_enable_cache_statistics", "{\"allow\":true,\"params\":{\"cache_hit\":1}}")
        // Hits come back in the order they were recorded.
        assertEquals("[\"a.js\",\"b.js\"]", bridge.getPreloadHitResult())
    }

    @Test
    fun supervisorMergesDefaultAndExternalSettings() {
        val s = supervisor()
        // The business user agent is appended after the built-in prefix, separated by a space.
        assertEquals("FusionKit App/2", s.getUserAgent())
        assertEquals("https://x/#r", s.getRedirectUrl("https://x/"))
        assertEquals("2", s.getHeaders()["b"])
        // CSS is among the cached MIME types by default; HTML is not.
        assertEquals(true, s.isMimeTypeCached("text/css"))
        assertEquals(false, s.isMimeTypeCached("text/html"))
        // Offline stays off by default, yet an offline interceptor is still supplied.
        assertEquals(false, s.isOfflineEnabled())
        assertEquals("OfflineBundleInterceptor", s.getOfflineInterceptor()!!.javaClass.simpleName)
    }
}
