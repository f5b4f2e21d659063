// Stand-in for the map router SDK's order params: passenger, order id and type.
package com.didichuxing.map.maprouter.sdk.base;

public class MapOrderParams {
    public String passengerId;
    public String orderId;
    public int orderType;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
