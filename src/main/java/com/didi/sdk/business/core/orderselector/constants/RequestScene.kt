/*
 * Plain constants with no fields; there are three scenes in all.
 */
package com.didi.sdk.business.core.orderselector.constants

/** Why the order list is requested. */
enum class RequestScene {
    FIRST_IN, REFRESH_MANUAL, REFRESH_AUTO
}
