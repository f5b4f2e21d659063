/*
 * Holder whose one final field is the order in service.
 */
package servingdata;

import ordermodel.IOrderModel;

/**
 * The order in service.
 */
public class ServingData {

    public final IOrderModel order;

    public ServingData(IOrderModel order) {
        this.order = order;
    }
}
