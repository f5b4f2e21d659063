/*
 * Plain constants; their name and ordinal are all they hold.
 */
package com.didi.sdk.business.core.orderselector.constants

/** The driver's action behind an order list request. */
enum class OperationType {
    FIRST_IN, SORT_TYPE_CHANGED, PULL_TO_LOAD_MORE, PULL_TO_REFRESH, AUTO_REFRESH, ORDER_GRAB_FAIL
}
