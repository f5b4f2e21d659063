/*
 * Two coordinates and an order id, supplied by an implementation.
 */
package safetyapi;

/** Where the driver is, for the safety SDK. */
public interface LocationInfo {
    double getLat();

    double getLng();

    String getOrderId();
}
