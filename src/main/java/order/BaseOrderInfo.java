/*
 * A base class with one public, mutable order id field.
 */
package order;

/**
 * What every order type shares: its id.
 */
public class BaseOrderInfo {

    public String mOrderId;
}
