/*
 * Checks that WebUtils rewrites page URLs and bridge parameters from two stored rule sets, and
 * that rules written after the instance exists still take effect.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebUtilsTest {

    @Test
    fun rewritesUrlsAndBridgeParamsOnceTheConfigChanges() {
        // A fresh instance, so its config listener is on this test's application.
        val utils = WebUtils::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Before any rule is stored, a URL passes through unchanged.
        assertEquals("https://a.com/p?token=1", utils.processUrl("https://a.com/p?token=1"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE)
        prefs.edit().putString("hhdriver_h5_bridge_params",
            "{\"allow\":true,\"params\":{\"config\":\"{\\\"removeConfig\\\":[\\\"phone\\\",\\\"age\\\"],\\\"addConfig\\\":[\\\"lat\\\"]}\"}}").commit()
        prefs.edit().putString("hhdriver_h5_params_config",
            "{\"allow\":true,\"params\":{\"config\":\"{\\\"a.com/p\\\":{\\\"removeConfig\\\":[\\\"token\\\"],\\\"addConfig\\\":[\\\"lng\\\"]}}\"}}").commit()

        // The host-and-path rule drops token and adds the location's longitude; other hosts keep theirs.
        assertEquals("https://a.com/p?x=2&lng=0.0", utils.processUrl("https://a.com/p?token=1&x=2"))
        assertEquals("https://b.com/q?token=1", utils.processUrl("https://b.com/q?token=1"))
        val params = utils.handleBridgeParams(hashMapOf("phone" to "138", "age" to 3, "other" to "k"))
        // Removed bridge keys stay but are emptied by type, a string to "" and an int to 0; lat is
        // added as a string, and other keys pass through untouched.
        assertEquals(hashMapOf<String, Any?>("phone" to "", "age" to 0, "other" to "k", "lat" to "0.0"), params)
        assertEquals(true, WebUtils.checkUris(null))
    }
}
