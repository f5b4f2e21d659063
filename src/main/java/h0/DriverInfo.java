/*
 * Plain holder for a driver's id, phone number and order ticket.
 */
package h0;

public class DriverInfo {

    public long driverId;
    public String driverPhoneNumber;
    public String traverId;
    /**司机订单的流水号*/
    public String driverTicket;
}
