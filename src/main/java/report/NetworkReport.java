/*
 * Mutable record of one network measurement (identity, cell location, coordinates, timing, DNS and
 * error count), filled through public fields or setters and turned into a JSON string by
 * buildRequest. Setters do no checks, and unset fields keep Java defaults (null, 0, 0.0) and go
 * into the map with those values. buildRequest reads every field when it is called, so all setters
 * must run before it.
 */
package report;

import java.util.HashMap;
import java.util.Map;

import util.JsonUtils;

public class NetworkReport {

    public int errCount;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String carrier;

    public double lng;

    public void setLng(double lng) {
        this.lng = lng;
    }

    // Serializes all report fields together with the current timestamp.
    public String buildRequest() {
        // A HashMap keeps no insertion order, so the key order in the produced JSON need not match
        // the order of the puts below.
        Map<String, Object> json = new HashMap<>();
        json.put("uid", uid);
        json.put("cityId", cityId);
        json.put("netMode", netMode);
        // os is a fixed 1 rather than a field, so every report carries the same value.
        json.put("os", 1);
        json.put("lac", lac);
        json.put("cellId", cellId);
        json.put("lat", lat);
        json.put("lng", lng);
        json.put("timeCost", timeCost);
        json.put("dns", dns);
        json.put("packageName", packageName);
        json.put("bizId", bizId);
        json.put("carrier", carrier);
        // ts is taken when buildRequest runs, not when the data was measured, so two calls on the
        // same report give different ts values.
        json.put("ts", System.currentTimeMillis());
        json.put("errCount", errCount);

        return JsonUtils.toJson(json);
    }




    public String uid;

    public int cityId;

    public String netMode;

    public int lac;

    public int cellId;

    public double lat;


    public long timeCost;

    public String dns;

    public String packageName;

    public int bizId;

    public String getNetMode() {
        return netMode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setErrCount(int errCount){
        this.errCount = errCount;
    }
    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getErrCount(){
        return errCount;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    public String getUid() {
        return uid;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public double getLat() {
        return lat;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public double getLng() {
        return lng;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
