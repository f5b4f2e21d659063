// Stand-in for the business API's location types: a driver's fix, the listener told of new fixes,
// and the callback told of a city id lookup.
package com.didi.sdk.business.api;

import android.location.Location;
import android.location.LocationManager;

public final class LocationTypes {

    private LocationTypes() {
    }

    /** One fix of the device. */
    public static class DriverLocation {
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final long time;
        private final String provider;

        public DriverLocation(double latitude, double longitude, float accuracy, long time, String provider) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.time = time;
            this.provider = provider;
        }

        static DriverLocation of(Location location) {
            return new DriverLocation(location.getLatitude(), location.getLongitude(),
                    location.getAccuracy(), location.getTime(), location.getProvider());
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public long getTime() {
            return time;
        }

        public String getProvider() {
            return provider;
        }

        /** Whether the fix came from satellites rather than the network. */
        public boolean isGps() {
            return LocationManager.GPS_PROVIDER.equals(provider);
        }
    }

    public interface LocationListener {
        void onLocationChanged(DriverLocation location);

        /** Code 1: no location permission; 2: no location provider is on. */
        void onLocationError(int code, String message);
    }

    public static class LocationListenerAdapter implements LocationListener {
        @Override
        public void onLocationChanged(DriverLocation location) {
        }

        @Override
        public void onLocationError(int code, String message) {
        }
    }

    public interface CityIdCallback {
        void onCityIdReceived(String cityId);

        void onCityIdFailed();
    }
}
