/*
 * Holds one driver's identity, vehicle and business settings, filled all at once through set and
 * read back through getters. isIncomplete decides whether the identity is usable: most business
 * types need only a driver id, while one type also needs a vehicle id.
 */
package navi.setting;

import android.text.TextUtils;

public class DriverSettingInfo {
    public String driverId;
    public String vehicleName;
    public String vehicleId;
    /**
     * Assigned from the bid argument of set.
     */
    public int businessId;
    public int bizType;
    public String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * For example, with bizType 30023, a driver id "d1" and an empty vehicleId, this returns true;
     * with any other bizType the same values return false.
     */
    public boolean isIncomplete() {
        if (bizType == 30023) {
            return TextUtils.isEmpty(driverId) || TextUtils.isEmpty(vehicleId);
        } else {
            return TextUtils.isEmpty(driverId);
        }

    }

    public int getBusinessId() {
        return businessId;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * Overwrites every field, including with null values, so a partial update needs the current
     * values passed back in.
     */
    public void set(String driverId, int bizType, String vehicleName, String vehicleId, int bid, String version) {
        this.driverId = driverId;
        this.bizType = bizType;
        this.vehicleName = vehicleName;
        this.vehicleId = vehicleId;
        this.businessId = bid;
        this.appVersion = version;
    }

    public String getVehicleName() {
        return vehicleName;
    }


    public String getVehicleId() {
        return vehicleId;
    }


    /**
     * Logs driver id, bizType, businessId and appVersion only; vehicle name and id are not
     * printed.
     */
    @Override
    public String toString() {
        return "MapSettingDriverInfo{" +
                "driverID='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", businessID=" + businessId +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
