/*
 * Each callback receives the request's RequestEnv, so the view can tell which request it concerns.
 * T is the type of the order data passed to onOrders.
 */
package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import pk.RequestEnv

/** Told how an order list request went. */
interface OrderListView<T> {
    fun onFetchStarted(reqEnv: RequestEnv)

    fun onFetchCancelled(reqEnv: RequestEnv)

    fun onNetError(reqEnv: RequestEnv)

    fun onOrders(reqEnv: RequestEnv, data: T)

    fun onEmpty(reqEnv: RequestEnv)

    fun onDisable(reqEnv: RequestEnv, disableInfo: InstantOrderListResponse.DisableInfo)

    fun onOnlineStatus(reqEnv: RequestEnv, onlineStatus: InstantOrderListResponse.OnlineStatus)
}
