/*
 * Process-wide Wi-Fi access point that forwards isWifiEnabled, getScanResults and
 * getConnectionInfo to an IWifiManagerWrapper implementation held in impl. init installs the v3
 * implementation through initDefaultImpl and then initialises it, so init must run before any
 * query; until then getImpl returns null. Reads and writes of impl are synchronized on the
 * instance.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public IWifiManagerWrapper impl;

    /**
     * The holder class defers creating the singleton until getInstance first touches it.
     */
    public static class SingletonHolder {
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

        private SingletonHolder() { }
    }

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private WifiManagerWrapper() { }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getImpl().getConnectionInfo();
    }

    public final synchronized IWifiManagerWrapper getImpl() {
        return impl;
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getImpl().init(context);
    }
}
