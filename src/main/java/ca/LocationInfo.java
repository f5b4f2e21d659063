/*
 * Holds one location fix as public fields with accessors, along with error-type and GPS-status
 * code constants that the class itself never reads. The constructor gives every field a starting
 * value, so no string field begins null. The only logic is a case-insensitive provider test, a
 * field-by-field sameness check and string formatting for logs.
 */
package ca;

import com.didi.hawaii.utils.StringUtils;

public class LocationInfo {
    /**
     * Error-type codes; the values skip 3 and use 404 for unknown.
     */
    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_BAD_JSON = 2;
    public static final int ERROR_TYPE_WGS84 = 4;
    public static final int ERROR_TYPE_UNKNOWN = 404;
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";
    /**
     * GPS status codes run from -1 to 4.
     */
    public static final int GPS_STATUS_DISABLED = 0;
    public static final int GPS_STATUS_ENABLED = 1;
    public static final int GPS_STATUS_DENIED = 2;
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    public static final int GPS_STATUS_UNKNOWN = -1;
    public long localTime;
    public double latitude;
    public double longitude;
    public float direction;
    public float velocity;
    public double altitude;
    public float accuracy;
    public long time;
    public String provider;
    public String source;
    public float phoneDirection;
    public String flpPoint;
    public int satellitesNum;
    public float nvdrAccuracy;
    public float nvdrDirection;
    public int locType;
    public int sourceType;
    public double orgLng;
    public double orgLat;
    public float orgDir;
    public float orgAcc;
    public boolean isBeiDou;

    /**
     * Direction, localTime, locType, satellite count, nvdr and org fields start at -1, while
     * position, speed, altitude and accuracy start at 0. A direction of -1 can therefore be told
     * apart from a real heading of 0.
     */
    public LocationInfo() {
        this.localTime = -1L;
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.accuracy = 0.0F;
        this.direction = -1.0F;
        this.velocity = 0.0F;
        this.time = 0L;
        this.altitude = 0.0D;
        this.provider = "";
        this.source = "";
        this.phoneDirection = -1.0F;
        this.flpPoint = "";
        this.satellitesNum = -1;
        this.nvdrAccuracy = -1.0F;
        this.nvdrDirection = -1.0F;
        this.locType = -1;
        this.sourceType = 0;
        this.orgLng = -1.0D;
        this.orgLat = -1.0D;
        this.orgDir = -1.0F;
        this.orgAcc = -1.0F;
        this.isBeiDou = false;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return this.locType;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Longitude comes first: longitude 116.3 and latitude 39.9 give "116.3,39.9".
     */
    public String getLngLatString() {
        return this.longitude + "," + this.latitude;
    }

    public float getDirection() {
        return this.direction;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public long getTime() {
        return this.time;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Always returns null; the same holds for getExtra.
     */
    public String getDistrict() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    /**
     * Matches on a lowercase copy, so "GPS" and "Fused_VDR" count as GPS while "network" does not.
     * A provider that StringUtils.isEmpty deems empty returns false.
     */
    public boolean isGpsLocation() {
        if(StringUtils.isEmpty(this.provider)) {
            return false;
        } else {
            String name = this.provider.toLowerCase();
            return name.contains("gps") || name.contains("vdr");
        }
    }

    /**
     * Gives the same result as isGpsLocation.
     */
    public boolean checkGpsLocation() {
        return this.isGpsLocation();
    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setOrgLng(double lng) {
        this.orgLng = lng;
    }

    public void setOrgLat(double lat) {
        this.orgLat = lat;
    }

    public void setOrgDir(float direction) {
        this.orgDir = direction;
    }

    public void setOrgAcc(float accu) {
        this.orgAcc = accu;
    }

    public float getOrgAcc() {
        return this.orgAcc;
    }

    public double getOrgLng() {
        return this.orgLng;
    }

    public double getOrgLat() {
        return this.orgLat;
    }

    public float getOrgDir() {
        return this.orgDir;
    }

    @Override
    public String toString() {
        // Omits altitude, accuracy, phoneDirection, flpPoint and the org fields; the nvdr
        // direction is the only value with a label.
        return "["  + this.longitude + ", "  + this.latitude + ", "  + this.velocity + ", "  + this.time + ", "  + this.localTime + ", "  + this.provider + ", "  + this.direction + ", "  + this.nvdrAccuracy + ", nvdrc:"  + this.nvdrDirection + ", "  + this.sourceType + ", "  + this.locType + ", "  + this.source + ", "  + this.satellitesNum + ", "  + this.isBeiDou + "]";
    }

    /**
     * Compares latitude, longitude, direction, altitude, accuracy and velocity with exact ==,
     * ignoring time, provider and the other fields. A null argument gives false. A NaN in any
     * compared field makes a fix differ even from itself.
     */
    public boolean isSameAs(LocationInfo locInfo) {
        return locInfo == null?false:this.latitude == locInfo.latitude && this.longitude == locInfo.longitude && this.direction == locInfo.direction && this.altitude == locInfo.altitude && this.accuracy == locInfo.accuracy && this.velocity == locInfo.velocity;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public void setNvdrAccuracy(float nvdrAccuracy) {
        this.nvdrAccuracy = nvdrAccuracy;
    }

    public float getNvdrAccuracy() {
        return this.nvdrAccuracy;
    }

    public void setNvdrDirection(float nvdrDirection) {
        this.nvdrDirection = nvdrDirection;
    }

    public float getNvdrDirection() {
        return this.nvdrDirection;
    }

    /**
     * Uses the same substring test as isGpsLocation but with no emptiness check, so a null
     * provider throws NullPointerException.
     */
    public static boolean isGpsOrVdr(String provider) {
        String str = provider.toLowerCase();
        return str.contains("gps") || str.contains("vdr");
    }
}
