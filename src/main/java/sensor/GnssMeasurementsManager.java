/*
 * Passes the platform's raw GNSS measurements on to app listeners and holds the latest navigation
 * data. The system callback is registered when the first listener is added and unregistered when
 * the last one leaves. Each event becomes one text string, which is given to every listener on the
 * main thread.
 */
package sensor;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppContextProvider;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands Android's raw GNSS measurements to its listeners, registered with the location manager
 * while any listener is added; keeps the navigation data last given.
 */
public final class GnssMeasurementsManager {

    private static final GnssMeasurementsManager INSTANCE = new GnssMeasurementsManager();
    /**
     * Copy-on-write, so the callback's loop on the main thread iterates a snapshot while add and
     * remove run on other threads.
     */
    private final CopyOnWriteArrayList<GnssMeasurementsListener> listeners = new CopyOnWriteArrayList<>();
    public byte[] navData = new byte[0];
    public long[] routeIds = new long[0];
    public long currentRouteId = -1;

    private final GnssMeasurementsEvent.Callback callback = new GnssMeasurementsEvent.Callback() {
        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            String text = String.valueOf(event);
            for (GnssMeasurementsListener l : listeners) {
                l.onGnssMeasurements(text);
            }
        }
    };

    public static GnssMeasurementsManager getInstance() {
        return INSTANCE;
    }

    private LocationManager locationManager() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public synchronized void addListener(GnssMeasurementsListener listener) {
        // addIfAbsent ignores duplicates, and the system callback is registered only when the list
        // goes from zero to one listener.
        if (listeners.addIfAbsent(listener) && listeners.size() == 1) {
            LocationManager lm = locationManager();
            if (lm != null) {
                try {
                    lm.registerGnssMeasurementsCallback(callback, new Handler(Looper.getMainLooper()));
                } catch (SecurityException e) {
                    // Without location permission the listener is taken back out, so a later add
                    // again finds an empty list and retries registration.
                    listeners.remove(listener);
                }
            }
        }
    }

    public synchronized void removeListener(GnssMeasurementsListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            LocationManager lm = locationManager();
            if (lm != null) {
                lm.unregisterGnssMeasurementsCallback(callback);
            }
        }
    }

    public synchronized void updateNavData(byte[] data, long[] allRouteIds, long currentRouteId) {
        // The arrays are stored as given, not copied, so later changes the caller makes to them
        // show through.
        this.navData = data;
        this.routeIds = allRouteIds;
        this.currentRouteId = currentRouteId;
    }
}
