/*
 * Drives DIDILocationManager with Robolectric's shadow LocationManager: permissions are granted on
 * the shadow app, Utils.refreshPermissionState makes the manager see them, and GPS fixes are
 * simulated. Callbacks are posted to the main looper, so each start, stop and simulated fix is
 * followed by idle() before the listener's recorded fixes and error codes are checked. The tests
 * cover continuous updates, navigation locating, the error codes for a missing tag or permission,
 * and one-shot locating.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerTest {

    private Application app;
    private LocationManager lm;
    /**
     * Filled by the listener; JUnit makes a new test instance per test, so both lists start empty
     * in each test.
     */
    private final List<DIDILocation> fixes = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private final DIDILocationListener listener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int errCode, ErrInfo errInfo) {
            errors.add(errCode);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled so that fixes simulated on it are delivered.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Builds a fresh 5 m fix stamped with the current wall and elapsed-realtime clocks; mock marks
     * it as coming from a mock provider.
     */
    private static Location fix(String provider, double lat, double lng, boolean mock) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setMock(mock);
        return l;
    }

    /**
     * Runs every task queued on the main looper, which is where the manager delivers its
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLocationHandsTheListenerTheAndroidFixUntilRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        // Permission state is refreshed after granting; until then the manager keeps the previous
        // answer, as the no-permission test shows.
        Utils.refreshPermissionState();
        DIDILocationUpdateOption option = manager.getUpdateOption();
        // A tag is needed; without it startLocation returns -1 and reports error 202.
        option.setTag("mapRouter.sdk");
        assertEquals(0, manager.startLocation(listener, option));
        idle();
        assertTrue(manager.isRunning());

        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, false));
        idle();
        assertEquals(1, fixes.size());
        assertEquals(39.9, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, fixes.get(0).getLongitude(), 1e-9);
        // getLocation returns the very object the listener received, not a copy.
        assertSame(fixes.get(0), manager.getLocation());
        assertEquals(116.4, manager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude(), 1e-9);

        // A mock provider's fix is kept for the fraud check.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The clock moved 2 seconds first, so this fix is stamped later than the last one.
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 40.0, 116.5, true));
        idle();
        assertEquals(40.0, DIDILocFraudCheckHelper.getInstance().getLastLocation().getLatitude(), 0);
        assertFalse(DIDILocFraudCheckHelper.getInstance().isStale());

        // Removing the only listener stops the manager.
        manager.removeLocationListener(listener);
        idle();
        assertFalse(manager.isRunning());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 41.0, 117.0, false));
        idle();
        // The mock fix also reached the listener, making 2; the fix after removal did not.
        assertEquals(2, fixes.size());
    }

    @Test
    public void navLocateStopsThroughTheFacade() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Utils.refreshPermissionState();
        // Navigation locating starts with a tag and returns 0 like startLocation.
        assertEquals(0, manager.startNavLocate(listener, "nav"));
        idle();
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.6, 104.0, false));
        idle();
        assertEquals(1, fixes.size());

        manager.stopNavLocate();
        idle();
        assertFalse(manager.isRunning());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.7, 104.1, false));
        idle();
        // After stopNavLocate the later fix is not delivered, so the count stays at 1.
        assertEquals(1, fixes.size());
    }

    @Test
    public void requestsWithoutTagOrPermissionGetErrors() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        // The default option carries no tag, so the request is refused with -1 and error 202
        // reaches the listener after idle.
        assertEquals(-1, manager.startLocation(listener, manager.getUpdateOption()));
        idle();
        assertEquals(202, (int) errors.get(0));

        // No permission granted: the engine answers 101 and gives no fixes.
        Utils.refreshPermissionState();
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setTag("t");
        manager.startLocation(listener, option);
        idle();
        // With no permission granted the second error is 101, and bit 2 of the status is set.
        assertEquals(101, (int) errors.get(1));
        assertEquals(2, manager.getStatus() & 2);

        // Granted later, the same request starts the updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Utils.refreshPermissionState();
        // The same option object is reused once permission is granted.
        manager.startLocation(listener, option);
        idle();
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 22.5, 114.1, false));
        idle();
        assertEquals(22.5, fixes.get(fixes.size() - 1).getLatitude(), 1e-9);
        manager.removeLocationListener(listener);
        idle();
    }

    @Test
    public void addListenerGetsOneFixThenIsDropped() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        Utils.refreshPermissionState();
        // startLocate serves one fix: the listener gets the first fix, is then dropped and the
        // manager stops, so the second fix is ignored.
        assertEquals(0, manager.startLocate(listener, "once"));
        idle();
        assertTrue(manager.isRunning());
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.2, 121.5, false));
        idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.3, 121.6, false));
        idle();
        assertEquals(1, fixes.size());
        assertFalse(manager.isRunning());

        // Fine location alone is precise but not the full grant.
        IDIDILocationManager engine = DIDILocationManager.getDelegate();
        assertTrue(engine.isHighAccuracyMode());
        assertFalse(engine.isInitialized());
        assertFalse(manager.isPermissionGranted());
    }
}
