/*
 * Stateless singleton that answers whether an order is being served by asking the ServingManager
 * instance on every call.
 */
package serving;

import dh.ServingManager;

/**
 * The order-serving page's presenter: whether an order is being served, as ServingManager holds it.
 */
public class OrderServingPresenter {

    private static final OrderServingPresenter INSTANCE = new OrderServingPresenter();

    public static OrderServingPresenter getInstance() {
        return INSTANCE;
    }

    public boolean isServingActive() {
        return ServingManager.getInstance().isServingActive();
    }
}
