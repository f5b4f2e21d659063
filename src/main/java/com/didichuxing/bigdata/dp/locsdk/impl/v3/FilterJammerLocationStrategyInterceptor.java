/*
 * Flags suspected GPS jamming by comparing the provider of the newest stored fix with whether the
 * GPS provider is enabled, asking the system on each call. The singleton keeps only the
 * application context.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** GPS jamming: the newest fix is not from GPS although the GPS provider is on. */
public final class FilterJammerLocationStrategyInterceptor {

    private static volatile FilterJammerLocationStrategyInterceptor instance;
    private final Context context;

    private FilterJammerLocationStrategyInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (instance == null) {
                    instance = new FilterJammerLocationStrategyInterceptor(context);
                }
            }
        }
        return instance;
    }

    /**
     * False when no fix is stored yet or the location service is missing. With GPS on, a newest
     * fix from "network" gives true and one from "gps" gives false.
     */
    public boolean isJammerDetected() {
        DIDILocation loc = LocationStorage.getInstance().getLastLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return loc != null && lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !LocationManager.GPS_PROVIDER.equals(loc.getProvider());
    }
}
