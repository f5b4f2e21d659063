// Stand-in for the business API's location service, a plain one over the device: the fix is the
// newest last known location of Android's LocationManager (none without a fix or permission), and
// updates come from its enabled providers. The city id is the "city_id" of the "location_service"
// settings (empty while no city is known). No location is made up.
package com.didi.sdk.business.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationService {

    public static final String PREFS = "location_service";
    public static final long DEFAULT_INTERVAL_MS = 3000L;

    private static final LocationService INSTANCE = new LocationService();

    private final List<LocationTypes.LocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final android.location.LocationListener updates = location -> {
        LocationTypes.DriverLocation fix = LocationTypes.DriverLocation.of(location);
        for (LocationTypes.LocationListener l : listeners) {
            l.onLocationChanged(fix);
        }
    };
    private volatile long intervalMs = DEFAULT_INTERVAL_MS;
    private volatile boolean running;

    public static LocationService getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextProvider.getInstance().getAppContext();
    }

    private static LocationManager manager() {
        Context context = context();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public String getCityId() {
        Context context = context();
        return context == null ? ""
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("city_id", "");
    }

    /** The newest last known fix of the enabled providers, or null when there is none. */
    public LocationTypes.DriverLocation getLocation() {
        LocationManager lm = manager();
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission for, or no such, provider
            }
        }
        return best == null ? null : LocationTypes.DriverLocation.of(best);
    }

    /** The fix's latitude; 0 while there is no fix. */
    public double getLatitude() {
        LocationTypes.DriverLocation l = getLocation();
        return l == null ? 0d : l.getLatitude();
    }

    /** The fix's longitude; 0 while there is no fix. */
    public double getLongitude() {
        LocationTypes.DriverLocation l = getLocation();
        return l == null ? 0d : l.getLongitude();
    }

    /** Tells the listener of each new fix; starts the updates if they are not running. */
    public void addLocationListener(LocationTypes.LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!running) {
            restart();
        }
    }

    /** Starts (or restarts) the updates at this interval. */
    public void requestLocation(long intervalMs) {
        this.intervalMs = intervalMs;
        restart();
    }

    /** Sets the interval of the updates; running updates go on at the new one. */
    public void setReportInterval(long intervalMs) {
        this.intervalMs = intervalMs;
        if (running) {
            restart();
        }
    }

    private void restart() {
        main.post(() -> {
            LocationManager lm = manager();
            if (lm == null) {
                return;
            }
            lm.removeUpdates(updates);
            running = false;
            boolean denied = false;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!lm.isProviderEnabled(provider)) {
                    continue;
                }
                try {
                    lm.requestLocationUpdates(provider, intervalMs, 0f, updates, Looper.getMainLooper());
                    running = true;
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException ignored) {
                    // the device has no such provider
                }
            }
            if (!running) {
                int code = denied ? 1 : 2;
                String message = denied ? "no location permission" : "no location provider is on";
                LogHolder.getLogger().warn("LocationService: " + message);
                for (LocationTypes.LocationListener l : listeners) {
                    l.onLocationError(code, message);
                }
            }
        });
    }
}
