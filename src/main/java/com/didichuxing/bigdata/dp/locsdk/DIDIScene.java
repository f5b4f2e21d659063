/*
 * Records the current scene, one of UNKNOW, AIRPORT_IN or AIRPORT_OUT, with an optional start
 * coordinate; both are Serializable so the object can travel or be stored whole. The creation time
 * comes from SystemClock.uptimeMillis, so it compares only with other uptime readings from the
 * same boot, and the setters never change it.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.SystemClock;

import java.io.Serializable;

public class DIDIScene implements Serializable {

    /**
     * Each constructor overwrites this default, so passing null leaves the scene null.
     */
    private Scene scene = Scene.UNKNOW;
    private StartPoint startPoint;
    private final long updateTime;

    public DIDIScene(Scene scene) {
        this.scene = scene;
        updateTime = SystemClock.uptimeMillis();
    }

    public DIDIScene(DIDIScene.Scene scene, StartPoint startPoint) {
        this.scene = scene;
        this.startPoint = startPoint;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public DIDIScene.StartPoint getStartPoint() {
        return this.startPoint;
    }

    public DIDIScene.Scene getScene() {
        return this.scene;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setScene(DIDIScene.Scene scene) {
        this.scene = scene;
    }

    public void setStartPoint(DIDIScene.StartPoint startPoint) {
        this.startPoint = startPoint;
    }

    public static class StartPoint implements Serializable {

        public double latitude;
        public double longitude;
        public long time;

        public StartPoint() {
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return this.time;
        }

        public boolean isValid() {
            // Range checks come first: longitude 181 or latitude -91 fails here.
            if (this.longitude > 180.0D || this.latitude > 90.0D || this.longitude < -180.0D || this.latitude < -90.0D) {
                return false;
            }
            // Exactly (0, 0) is rejected, which includes a StartPoint whose coordinates were never
            // set.
            if (this.longitude == 0.0D && this.latitude == 0.0D) {
                return false;
            }
            // NaN needs its own test because every comparison with NaN is false, so NaN slips
            // through the range check above.
            return !Double.isNaN(this.longitude) && !Double.isNaN(this.latitude);
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public enum Scene {

        UNKNOW, AIRPORT_IN, AIRPORT_OUT;

        Scene() {
        }

    }

}
