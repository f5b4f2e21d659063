/*
 * Checks that once the WifiManagerWrapper singleton's init has been given the application,
 * isWifiEnabled follows the shadowed WifiManager's state live. Turning Wi-Fi off and on flips the
 * answer without calling init again.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiManagerWrapperTest {

    @Test
    public void initHandsTheDevicesWifiStateThrough() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiManagerWrapper wrapper = WifiManagerWrapper.getInstance();
        wrapper.init(app);
        wm.setWifiEnabled(false);
        assertFalse(wrapper.isWifiEnabled());
        wm.setWifiEnabled(true);
        assertTrue(wrapper.isWifiEnabled());
    }
}
