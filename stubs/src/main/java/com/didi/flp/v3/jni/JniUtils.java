// Stand-in for the fused-location (FLP) native library's JNI binding: the device-side engine is not here; it keeps the last input of each kind.
package com.didi.flp.v3.jni;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public final class JniUtils {

    public static volatile Location lastLocation;
    public static volatile long lastLocationTime;
    public static volatile String lastGnssMeasurements;
    public static volatile String deviceModel;
    public static volatile int flag;
    public static volatile int orderStartFlag;
    public static volatile String orderId;
    public static volatile int orderStage;
    public static volatile long[] allRouteIds;
    public static volatile long currentRouteId;
    public static volatile byte[] rawData;
    public static volatile DidiWifiLocation wifiLocation;
    public static volatile int sensorType;
    public static volatile float[] sensorValues;

    private JniUtils() {
    }

    public static void setGNSSMeasurements(String measurements) {
        lastGnssMeasurements = measurements;
    }

    public static void setDeviceModel(String model) {
        deviceModel = model;
    }

    public static void setFlag(int value) {
        flag = value;
    }

    public static void setOrderStart(int startFlag, String id) {
        orderStartFlag = startFlag;
        orderId = id;
    }

    public static void setOrderStage(int stage) {
        orderStage = stage;
    }

    public static void setRouteIds(long[] all, long current) {
        allRouteIds = all;
        currentRouteId = current;
    }

    public static void setRawData(byte[] data) {
        rawData = data;
    }

    public static void setLocationV2(Location location, long time) {
        lastLocation = location;
        lastLocationTime = time;
    }

    public static void updateWifiLocation(DidiWifiLocation location) {
        wifiLocation = location;
    }

    public static void setSensorData(int type, float[] values, long timestamp) {
        sensorType = type;
        sensorValues = values;
    }
}
