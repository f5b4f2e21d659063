/*
 * A mutable pair of doubles with public fields, which callers may change after construction.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * A position on the voice assistant's page.
 */
public class Latlng {
    public double lat;
    public double lng;

    public Latlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
