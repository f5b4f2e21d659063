/*
 * Keeps one set of location listeners, each held as a wrapper, and registers this object with
 * LocationManager at the shortest interval any wrapper's option asks for. Each add, replacement or
 * removal recomputes that interval and re-registers only if it changed. Each valid system fix is
 * stored as the last fix and saved to LocationStorage. While Config enables FLP, a copy also goes
 * to the fused engine, and each fix is delivered as one DIDILocation to a snapshot of the
 * wrappers. The wrapper list is guarded by this object's monitor, and stop() clears it and
 * unregisters.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.flp.v3.LocationDataCenter;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocFraudCheckHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One run of the location service: Android's GPS and network updates, at the shortest interval
 * its listeners ask for, handed to each listener; while FLP is on each fix also goes to the fused
 * engine. A mock provider's fix is kept for the fraud check.
 */
public class LocCenter implements LocationListener {

    private final Context context;
    private final LocationManager locationManager;
    /**
     * Guarded by this object's monitor; it holds at most one wrapper per listener, because
     * requestUpdates removes any earlier wrapper before adding.
     */
    private final List<LocationListenerWrapper> wrappers = new ArrayList<>();
    private final String tag;
    /**
     * The last raw fix that passed Utils.isValidSystemLocation; it is null until the first one
     * arrives.
     */
    private Location lastLocationInfo;
    /**
     * -1 means nothing is registered; register() compares each newly computed minimum against it,
     * and stop() restores it.
     */
    private long intervalMs = -1;

    public LocCenter(Context context, boolean isFirst, boolean inDegrade) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // For example, isFirst=true with inDegrade=true gives "first-degrade", and false with
        // false gives "next".
        this.tag = (isFirst ? "first" : "next") + (inDegrade ? "-degrade" : "");
    }

    public String getTag() {
        return tag;
    }

    public Location getLastLocationInfo() {
        return lastLocationInfo;
    }

    public synchronized List<LocationListenerWrapper> getWrappers() {
        // Returns a copy, so callers and the delivery loops below can iterate while the live list
        // changes.
        return new ArrayList<>(wrappers);
    }

    public synchronized int getListenerCount() {
        return wrappers.size();
    }

    public void addWrapper(LocationListenerWrapper wrapper) {
        requestUpdates(wrapper);
    }

    /** Adds the wrapper, or replaces the one of the same listener. */
    public void requestUpdates(LocationListenerWrapper wrapper) {
        // The removal and the add share one lock, so no reader sees the listener twice or missing
        // in between; register() then runs outside the lock on its own snapshot.
        synchronized (this) {
            removeOf(wrapper.getListener());
            wrappers.add(wrapper);
        }
        register();
    }

    public void removeWrapper(DIDILocationListener listener) {
        synchronized (this) {
            removeOf(listener);
        }
        // With no listener left, register() is not called, and the existing system registration
        // and intervalMs are left as they are.
        if (getListenerCount() > 0) {
            register();
        }
    }

    private void removeOf(DIDILocationListener listener) {
        // Walks backwards so a removal by index does not skip the element that shifts into its
        // place; matching is by identity, not equals.
        for (int i = wrappers.size() - 1; i >= 0; i--) {
            if (wrappers.get(i).getListener() == listener) {
                wrappers.remove(i);
            }
        }
    }

    private void register() {
        // Example: wrappers asking for 5000 ms and 1000 ms give 1000; with no wrappers the value
        // stays Long.MAX_VALUE.
        long interval = Long.MAX_VALUE;
        for (LocationListenerWrapper w : getWrappers()) {
            interval = Math.min(interval, w.getOption().getIntervalMode().intervalMs);
        }
        // An unchanged interval means the current registration already fits; neither this case nor
        // a missing LocationManager reports an error.
        if (interval == intervalMs || locationManager == null) {
            return;
        }
        // Checked before intervalMs is updated, so a later call with the same interval tries again
        // once permission is granted.
        if (!Utils.isLocatePermitted(context)) {
            error(101, "no location permission");
            return;
        }
        intervalMs = interval;
        try {
            // Dropping the old registration first leaves one request per provider at the new
            // interval.
            locationManager.removeUpdates(this);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Providers the device lacks are skipped, because requesting updates from an
                // unknown provider throws.
                if (locationManager.getAllProviders().contains(provider)) {
                    // A minimum distance of 0 means updates are driven by time alone; callbacks
                    // run on the main thread.
                    locationManager.requestLocationUpdates(provider, interval, 0f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            error(101, e.getMessage());
        }
    }

    private void error(int code, String message) {
        LogHelper.logWarn("LocCenter error " + code + ": " + message);
        ErrInfo err = new ErrInfo(code);
        err.setMessage(message);
        for (LocationListenerWrapper w : getWrappers()) {
            w.getListener().onLocationError(code, err);
        }
    }

    public void stop() {
        synchronized (this) {
            wrappers.clear();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        intervalMs = -1;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Invalid fixes are dropped entirely: they are not stored, forwarded or delivered.
        if (!Utils.isValidSystemLocation(location)) {
            return;
        }
        lastLocationInfo = location;
        // Mock-provider fixes are still delivered; they are also handed to the fraud check along
        // with the current stack trace.
        if (Utils.isMockProviderLocation(location)) {
            DIDILocFraudCheckHelper.getInstance().update(Thread.currentThread().getStackTrace(), location);
        }
        DIDILocation loc = DIDILocation.from(location);
        LocationStorage.getInstance().saveLocation(location, loc);
        if (Config.getUseFlp()) {
            // Passes a copy, so the fused engine never shares a mutable Location with
            // lastLocationInfo.
            LocationDataCenter.INSTANCE.handleLocation(new Location(location));
        }
        // Iterating a snapshot lets a listener remove itself from inside its own callback.
        for (LocationListenerWrapper w : getWrappers()) {
            w.getListener().onLocationChanged(loc);
        }
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}
