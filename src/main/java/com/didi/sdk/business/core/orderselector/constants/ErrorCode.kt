/*
 * SUCCESS carries code 0 and DISALLOW code 1.
 */
package com.didi.sdk.business.core.orderselector.constants

/** The order list's reply codes: the list, or no list allowed (with the reason). */
enum class ErrorCode(val code: Int) {
    SUCCESS(0), DISALLOW(1)
}
