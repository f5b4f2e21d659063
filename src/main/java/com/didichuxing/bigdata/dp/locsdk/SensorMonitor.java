/*
 * Keeps one LocationManager for the process and asks it, on each call, whether the GPS and network
 * providers are enabled.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

/** Whether the GPS and network location providers are on. */
public final class SensorMonitor {

    private static volatile SensorMonitor instance;
    private final LocationManager locationManager;

    /**
     * Takes the service from the application context, so an Activity passed in is not kept alive
     * by the singleton.
     */
    private SensorMonitor(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Double-checked locking on a volatile field: the first caller's context creates the instance,
     * and contexts passed later are ignored.
     */
    public static SensorMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor(context);
                }
            }
        }
        return instance;
    }

    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
