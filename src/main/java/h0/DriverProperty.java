/*
 * Mutable pair of driver and order ids, both null until assigned.
 */
package h0;

/**
 * The driver's side of a navigation: who drives which order.
 */
public class DriverProperty {
    public String driverId;
    public String orderId;
}
