/*
 * Carries one location fix as public fields with getters. from copies an android.location.Location
 * into it, and isValid hands the coordinate check to Utils.isValidLatLng.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/** One fix handed to the SDK's listeners. */
public class DIDILocation {

    public String provider;
    public int error;
    public double longitude;
    public double latitude;
    public float accuracy;
    public float speed;
    public String source;
    public long timestamp;

    public static DIDILocation from(Location location) {
        DIDILocation loc = new DIDILocation();
        loc.provider = location.getProvider();
        // The platform provider fills both provider and source, and error stays 0 for a converted
        // fix.
        loc.source = location.getProvider();
        loc.longitude = location.getLongitude();
        loc.latitude = location.getLatitude();
        loc.accuracy = location.getAccuracy();
        loc.speed = location.getSpeed();
        // getTime is wall-clock UTC milliseconds, which DIDILocBusinessHelper compares with
        // System.currentTimeMillis to judge a fix's age.
        loc.timestamp = location.getTime();
        return loc;
    }

    public String getProvider() {
        return provider;
    }

    public int getError() {
        return error;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public String getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isValid() {
        return Utils.isValidLatLng(this);
    }

    @Override
    public String toString() {
        return "DIDILocation{" + provider + " " + latitude + "," + longitude + " acc=" + accuracy + " t=" + timestamp + "}";
    }
}
