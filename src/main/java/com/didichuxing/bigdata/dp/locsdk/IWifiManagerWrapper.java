/*
 * Abstracts the Wi-Fi state, scan list and connection info the SDK reads, behind an init that
 * takes a context.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    boolean isWifiEnabled();

    List<ScanResult> getScanResults();

    WifiInfo getConnectionInfo();

    void init(Context context);
}
