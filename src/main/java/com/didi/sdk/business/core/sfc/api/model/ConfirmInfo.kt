/*
 * Immutable holder; every field is nullable, so readers must handle a missing title, seat block or
 * car list.
 */
package com.didi.sdk.business.core.sfc.api.model

/** What the travel confirm dialog offers: the car types and the seats. */
class ConfirmInfo(val title: String?, val seatInfo: SeatInfo?, val carItems: List<CarItem>?) {

    class CarItem(val id: String?, val name: String?)

    class SeatInfo(val title: String?, val seatCount: Int?)
}
