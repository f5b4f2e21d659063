/*
 * Gson fills this model: one departure object with a nested point, which is read only through
 * getters.
 */
package com.peltelin.driver.order_serving.modifydeparture.model;

/**
 * The passenger's new departure.
 */
public class ModifyDepartureResultModel {

    /**
     * Null when the JSON has no departure object, so callers check it before reading the point.
     */
    private Departure departure;

    public Departure getDeparture() {
        return departure;
    }

    public static class Departure {
        /**
         * Boxed Double, so a coordinate that is missing from the JSON stays null rather than
         * becoming 0.
         */
        private Double lat;
        private Double lng;
        private String address;
        private String poiId;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }
    }
}
