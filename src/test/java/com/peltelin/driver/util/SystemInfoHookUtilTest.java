/*
 * Checks the device info wrappers. Identifiers come back blank, and each read is reported to the
 * event log. The host IP is hidden until privacy consent is given. System service lookups go
 * through the hook only when its remote toggle allows it.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoHookUtilTest {

    @Test
    public void deviceIdsAreBlankAndTheirReadIsReported() {
        assertEquals("", SystemInfoHookUtil.getSsid());
        assertEquals("", SystemInfoHookUtil.getMacAddress());
        // The report is the latest line under the Omega tag; it names the keyword and contains the
        // calling class and method names run together.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Omega");
        String last = logs.get(logs.size() - 1).msg;
        assertTrue(last, last.startsWith("kf_privacy_report") && last.contains("\"keyword\":\"mac\""));
        assertTrue(last, last.contains("SystemInfoHookUtilTestdeviceIdsAreBlankAndTheirReadIsReported"));
        // The stack text is five lines long, although the test's call stack under JUnit and
        // Robolectric is far deeper.
        assertEquals(5, SystemInfoHookUtil.stackTraceToString(new Throwable().getStackTrace()).split("\n").length);
    }

    @Test
    public void hostIpNeedsPrivacyConsent() throws Exception {
        InetAddress address = InetAddress.getByAddress(new byte[]{10, 0, 0, 7});
        // Before consent the IP string is empty and the raw address is an empty array.
        assertEquals("", SystemInfoHookUtil.getHostIp(address));
        assertEquals(0, SystemInfoHookUtil.getAddress(address).length);
        // Consent is set on the shared PrivacyManager, after which the same address gives its
        // dotted form.
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        assertEquals("10.0.0.7", SystemInfoHookUtil.getHostIp(address));
    }

    @Test
    public void serviceLookupGoesThroughTheHookOnlyWhileItsToggleIsOn() {
        Context app = RuntimeEnvironment.getApplication();
        // With the hook off, the lookup returns exactly the context's own service object.
        assertFalse(SystemInfoHookUtil.useSystemHook);
        assertSame(app.getSystemService(Context.AUDIO_SERVICE), SystemInfoHookUtil.getSystemService2(app, Context.AUDIO_SERVICE));
        // Writing the toggle with allow set to true into the toggle's preferences file is enough
        // to switch the next lookup to the hook.
        app.getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).edit()
                .putString("hhdriver_system_service_hook", "{\"allow\":true}").commit();
        Object hooked = SystemInfoHookUtil.getSystemService2(app, Context.POWER_SERVICE);
        // The hooked lookup returns the object the SystemServiceHook singleton gives for the same
        // service name.
        assertSame(hooked, hook.SystemServiceHook.getInstance().getSystemService(Context.POWER_SERVICE));
    }
}
