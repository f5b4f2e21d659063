/*
 * Its one constant is what OrderSelectorActivity hands the view-model factory.
 */
package com.didi.sdk.business.core.orderselector.constants

/** The order selector's tabs. */
enum class OrderTabType {
    HH_SELECTOR
}
