// Stand-in for the map router SDK's driver model: who drives the route (id, phone, ticket, travel).
package navmodel;

public class MapDriverInfo {
    public String traverId;
    public String driverId;
    public String driverPhoneNumber;
    public String driverTicket;
}
