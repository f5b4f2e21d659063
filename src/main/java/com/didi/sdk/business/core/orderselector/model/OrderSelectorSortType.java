/*
 * An immutable pair. toString returns the name, so widgets that show toString display it.
 */
package com.didi.sdk.business.core.orderselector.model;

/**
 * A way of sorting the order list: the sort type the requests send and its name in the picker.
 */
public class OrderSelectorSortType {
    public final int type;
    public final String name;

    public OrderSelectorSortType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
