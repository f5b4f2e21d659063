// Stand-in for the business API's map types: a place, and where to navigate to.
package com.didi.sdk.business.api;

public final class MapServiceProvider {

    private MapServiceProvider() {
    }

    public static class Poi {
        private final double latitude;
        private final double longitude;

        public Poi(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class NavInfo {
        public final double lat;
        public final double lng;
        public final String name;
        public final int type;
        public final String poiId;

        public NavInfo(double lat, double lng, String name, int type, String poiId) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.type = type;
            this.poiId = poiId;
        }
    }
}
