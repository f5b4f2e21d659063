/*
 * Gives business code the newest stored fix, filtered by age, and the access points from the last
 * Wi-Fi scan. init keeps the application context, which getWifiInfoList uses to start
 * WifiManagerWrapper when it has no implementation yet.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;

import java.util.ArrayList;
import java.util.List;

/** Business-side access to the SDK's fixes while it is started. */
public final class DIDILocBusinessHelper {

    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();
    public Context context;
    public volatile boolean started;

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
    }

    /** The newest fix no older than maxAgeMs (0: any age), or null. */
    public DIDILocation hundredfiftyonejieuatvd(long maxAgeMs) {
        DIDILocation loc = LocationStorage.getInstance().getLastLocation();
        // Trace: with maxAgeMs 5000, a fix 7000 ms old gives null; with maxAgeMs 0, any stored fix
        // comes back. The age is wall-clock time minus the fix's timestamp.
        if (loc == null || (maxAgeMs > 0 && System.currentTimeMillis() - loc.getTimestamp() > maxAgeMs)) {
            return null;
        }
        return loc;
    }

    /** The access points of the last Wi-Fi scan, the connected one marked; empty before init. */
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        List<LocDataDef.LocWifiInfo> list = new ArrayList<>();
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        if (wifi.getImpl() == null) {
            if (context == null) {
                return list;
            }
            wifi.init(context);
        }
        WifiInfo connected = wifi.getConnectionInfo();
        long now = SystemClock.elapsedRealtime();
        for (ScanResult r : wifi.getScanResults()) {
            LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
            info.mac = r.BSSID;
            info.ssid = r.SSID;
            info.level = r.level;
            // ScanResult.timestamp is microseconds since boot, so /1000 makes it milliseconds like
            // elapsedRealtime. For example, now 10,000 with a timestamp of 8,000,000 gives 2,000
            // ms since the scan saw the access point.
            info.time_diff = now - r.timestamp / 1000;
            // BSSIDs are compared ignoring case, and a null on either side marks the access point
            // as not connected.
            info.connect = connected != null && r.BSSID != null && r.BSSID.equalsIgnoreCase(connected.getBSSID());
            list.add(info);
        }
        return list;
    }
}
