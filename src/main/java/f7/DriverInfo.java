/*
 * Holds a driver's numeric id, phone number and two further string fields.
 */
package f7;

/**
 * 司机信息
 *
 */
public class DriverInfo {
    /**
     * 司机ID
     */
    public long driverId;
    /**
     * 电话
     */
    public String driverPhoneNumber;
    public String traverId;
    public String driverTicket;
}
