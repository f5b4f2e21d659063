/*
 * Fills in the generic serving controller from the order cache. A channel's items are the cached
 * orders whose session id equals it, and lookup, lock, title and removal all build on that list.
 * The scene id, session id, token and string params come from the current page, the channel, the
 * passport store and a shared static map.
 */
package servingapi;

import com.didi.sdk.foundation.passport.PassportStore;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ordermodel.IOrderModel;
import servingdata.ServingData;

/**
 * The serving controller over the orders in service. A channel is an order's IM session; its work
 * items are the cached orders of that session, its title the scene title of the first of them.
 */
public interface ServingController extends dh.ServingController {

    /** The string params of the serving scene, by key. */
    Map<String, String> PARAMS = new ConcurrentHashMap<>();

    IOrderModel getCurrentOrder();

    IOrderModel getOrderById(String orderId);

    @Override
    IOrderModel getDefaultItem();

    @Override
    IOrderModel getLastItem();

    String getCurrentPageId();

    String getCancelPage();

    String getLastPageId();

    void removeOrder(String orderId);

    void bindSerialOid(String searchOrderId, String serialOid);

    String getSerialOid(String orderId);

    boolean hasOrder(String orderId);

    List<? extends IOrderModel> getTravelOrders(String travelId);

    String getOrderIdByTravel(String travelId);

    @Override
    default List<? extends IOrderModel> getItems(String channel) {
        List<IOrderModel> items = new ArrayList<>();
        for (IOrderModel order : OrderCache.getInstance().getOrders()) {
            // A null channel matches nothing, so it yields an empty list; each call scans the
            // whole cache into a new list.
            if (channel != null && channel.equals(order.getSessionId())) {
                items.add(order);
            }
        }
        return items;
    }

    @Override
    default IOrderModel findItem(String channel) {
        List<? extends IOrderModel> items = getItems(channel);
        // The first match in the cache's iteration order, or null when the channel has no order.
        return items.isEmpty() ? null : items.get(0);
    }

    /** A channel with no order left takes no more work. */
    @Override
    default boolean isLocked(String channel) {
        return findItem(channel) == null;
    }

    @Override
    default String getTitle(String channel) {
        IOrderModel item = findItem(channel);
        return item != null ? item.getSceneTitle() : null;
    }

    @Override
    default IOrderModel getCurrentItem() {
        return getCurrentOrder();
    }

    @Override
    default String getSceneId() {
        return getCurrentPageId();
    }

    @Override
    default String getSessionId() {
        return getChannel();
    }

    @Override
    default String getToken() {
        return PassportStore.instance().getString("token");
    }

    @Override
    default void putParam(String key, String jsonValue) {
        if (jsonValue == null) {
            // ConcurrentHashMap takes no null values, so a null value removes the key instead; the
            // map is static and shared by every implementation.
            PARAMS.remove(key);
        } else {
            PARAMS.put(key, jsonValue);
        }
    }

    @Override
    default String getParam(String key) {
        return PARAMS.get(key);
    }

    @Override
    default void removeItem(String channel) {
        for (IOrderModel item : getItems(channel)) {
            // Each item must be an order.BaseOrderInfo. Because getItems returns a fresh list,
            // removing orders does not disturb this loop.
            removeOrder(((order.BaseOrderInfo) item).mOrderId);
        }
    }

    /** The order being served while serving is on, else null. */
    @Override
    default ServingData getServingData() {
        IOrderModel order = getCurrentOrder();
        // A new wrapper is built on each call; null is returned when serving is off or no order is
        // current.
        return ServingUtil.isServing() && order != null ? new ServingData(order) : null;
    }
}
