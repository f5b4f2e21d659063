/*
 * Checks AppTools against the running Robolectric app. It covers the application object, the
 * launcher activity class, and looking up a registered service by its class name, which gives null
 * for an unknown name. It also covers reports written to the log under tag LogHolder and how
 * currentActivity and topActivity choose among live activities.
 */
package com.didi.sdk.foundation.tools

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppConfig
import com.peltelin.driver.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppToolsTest {

    @Test
    fun toolsReadTheRunningAppAndReportThroughTheLogHolder() {
        assertSame(RuntimeEnvironment.getApplication(), AppTools.getApplication())
        assertEquals(MainActivity::class.java, AppTools.launcherClass())
        // Lookup by the class-name string returns the same AppConfig singleton.
        assertSame(AppConfig.getInstance(), AppTools.findService(AppConfig::class.java.name))
        assertNull(AppTools.findService("no.such.Service"))

        // reportError logs at ERROR with the message but drops the throwable. reportInfo keeps its
        // throwable, so the message "kept" can be read from the log item.
        AppTools.reportError("bad", RuntimeException("dropped"))
        var item = ShadowLog.getLogsForTag("LogHolder").last()
        assertEquals(Log.ERROR, item.type)
        assertEquals("bad", item.msg)
        assertNull(item.throwable)
        AppTools.reportInfo("fine", RuntimeException("kept"))
        item = ShadowLog.getLogsForTag("LogHolder").last()
        assertEquals("kept", item.throwable.message)

        // The current activity is any live one; the top activity is only the launcher page.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertSame(page, AppTools.currentActivity())
        assertNull(AppTools.topActivity())
        // Once a MainActivity is set up, topActivity returns it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertSame(main, AppTools.topActivity())
    }
}
