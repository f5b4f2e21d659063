/*
 * Wraps one process-wide WifiManager obtained at init; every query checks for it first.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.peltelin.driver.util.SystemInfoHookUtil;

import java.util.Collections;
import java.util.List;

/** Android's Wi-Fi manager; empty answers before init. */
public final class WifiManagerWrapper implements IWifiManagerWrapper {

    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    private volatile WifiManager wifiManager;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        // Takes the service through the application context. Calling init again replaces it, and a
        // null result keeps the empty answers.
        wifiManager = (WifiManager) SystemInfoHookUtil.getSystemService2(context.getApplicationContext(), Context.WIFI_SERVICE);
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        // Before init this is an immutable empty list, so callers must not add to it.
        return wifiManager == null ? Collections.emptyList() : wifiManager.getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        // Null before init, so callers must check.
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
