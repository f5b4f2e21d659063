/*
 * Process-wide singleton holding the served orders in insertion order, the current order's id, the
 * ids marked not served, search-to-serial id bindings and a stale flag. updateOrder both stores
 * and selects an order. removeOrder drops an order and, if it was current, selects the last one
 * stored. Readers take a snapshot copy made under the map's lock.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import com.peltelin.driver.order_serving.serving.util.ServingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders in service, keyed by order id, and which of them is the current one.
 */
public class OrderCache {

    private static final OrderCache INSTANCE = new OrderCache();

    /**
     * A synchronized LinkedHashMap keeps insertion order, which getLastOrder, getOrdersOf and
     * getServingOrder rely on. Iterating it needs its lock, which getOrders takes.
     */
    private final Map<String, NOrderInfo> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Ids absent from this set count as served, so a newly stored order is served by default.
     */
    private final Set<String> notServing = ConcurrentHashMap.newKeySet();
    private final Map<String, String> serialOids = new ConcurrentHashMap<>();
    private volatile String currentOrderId;
    private volatile boolean stale;

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** The current order, or null when none is set or it is no longer cached. */
    public NOrderInfo getCurrentOrder() {
        String id = currentOrderId;
        return id == null ? null : orders.get(id);
    }

    /** Stores the order under its id (replacing the one held) and makes it the current order. */
    public void updateOrder(NOrderInfo order) {
        if (order == null || order.mOrderId == null) {
            return;
        }
        // Removing first moves a re-stored order to the end of the insertion order, where put
        // alone would keep its old place. For example, with orders A and B stored, updating A
        // gives B, A, so A becomes the last order.
        orders.remove(order.mOrderId);
        orders.put(order.mOrderId, order);
        currentOrderId = order.mOrderId;
        // Any update clears a stale mark, even a mark set while a different order was current.
        stale = false;
    }

    /** Whether the orders held are out of date (marked so until the next update). */
    public boolean isStale() {
        return stale;
    }

    public void markStale() {
        stale = true;
    }

    public NOrderInfo getOrderById(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    public boolean hasOrder(String orderId) {
        return getOrderById(orderId) != null;
    }

    /** The order stored last, or null. */
    public NOrderInfo getLastOrder() {
        List<NOrderInfo> all = getOrders();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public List<NOrderInfo> getOrders() {
        synchronized (orders) {
            return new ArrayList<>(orders.values());
        }
    }

    /** The orders of a travel (carpool), in the order they were stored. */
    public List<NOrderInfo> getOrdersOf(String travelId) {
        List<NOrderInfo> list = new ArrayList<>();
        for (NOrderInfo order : getOrders()) {
            // A null travelId matches nothing, so single orders never form a travel.
            if (travelId != null && travelId.equals(order.travelId())) {
                list.add(order);
            }
        }
        return list;
    }

    public int countOrders(String travelId) {
        return getOrdersOf(travelId).size();
    }

    public boolean hasTravel(String travelId) {
        return countOrders(travelId) > 0;
    }

    /** The id of the travel's first order, or null. */
    public String getTravelOrderId(String travelId) {
        List<NOrderInfo> list = getOrdersOf(travelId);
        return list.isEmpty() ? null : list.get(0).mOrderId;
    }

    /** Removes the order; with notify, tells the app that it changed. */
    public void removeOrder(String orderId, boolean notify) {
        // A null id or an id not cached returns early, with no notification and the current order
        // unchanged.
        if (orderId == null || orders.remove(orderId) == null) {
            return;
        }
        notServing.remove(orderId);
        if (orderId.equals(currentOrderId)) {
            // Falls back to the last stored remaining order: removing the current B from A, B, C
            // makes C current, and with none left the current id becomes null.
            NOrderInfo last = getLastOrder();
            currentOrderId = last != null ? last.mOrderId : null;
        }
        if (notify) {
            ServingUtil.notifyOrderChanged(orderId);
        }
    }

    /** Marks whether the order is still served (orders are served until marked otherwise). */
    public void updateServingState(String orderId, boolean serving) {
        // Marking false records the id and marking true removes the mark, so the two calls undo
        // each other.
        if (serving) {
            notServing.remove(orderId);
        } else if (orderId != null) {
            notServing.add(orderId);
        }
    }

    /** The current order if it is served, else the first served order, or null. */
    public NOrderInfo getServingOrder() {
        NOrderInfo current = getCurrentOrder();
        // The current order wins even when earlier orders are also served; only if it is unset or
        // not served does the scan take the first served order in insertion order.
        if (current != null && !notServing.contains(current.mOrderId)) {
            return current;
        }
        for (NOrderInfo order : getOrders()) {
            if (!notServing.contains(order.mOrderId)) {
                return order;
            }
        }
        return null;
    }

    public void bindSerialOid(String searchOrderId, String serialOid) {
        // Null ids are ignored because ConcurrentHashMap accepts no null keys or values; a second
        // bind for the same search id replaces the first.
        if (searchOrderId != null && serialOid != null) {
            serialOids.put(searchOrderId, serialOid);
        }
    }

    public String getSerialOid(String orderId) {
        // Null is checked first because ConcurrentHashMap.get rejects a null key.
        return orderId == null ? null : serialOids.get(orderId);
    }
}
